/*
 * Binds the campaign fragment's title bar, list, refresh layout and loading layout by id into its
 * fields. unbind nulls those fields and drops the target. unbind may succeed only once; a second
 * call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.huancui.campaign;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class CamPaignFragment_ViewBinding<T extends CamPaignFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CamPaignFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the source view given to the constructor. A missing id or a view of
    // another class throws, and the message names the field.
    target.campaignTitlebar = Utils.findRequiredViewAsType(source, R.id.campaign_titlebar, "field 'campaignTitlebar'", TitlebarView.class);
    target.campaignLv = Utils.findRequiredViewAsType(source, R.id.campaign_lv, "field 'campaignLv'", ListView.class);
    target.campaignRefresh = Utils.findRequiredViewAsType(source, R.id.campaign_refresh, "field 'campaignRefresh'", QRefreshLayout.class);
    target.campaignLoadLayout = Utils.findRequiredViewAsType(source, R.id.campaign_loadLayout, "field 'campaignLoadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.campaignTitlebar = null;
    target.campaignLv = null;
    target.campaignRefresh = null;
    target.campaignLoadLayout = null;

    // Clearing target is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
