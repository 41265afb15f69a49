/*
 * Finds the views of the offline campaign detail screen in the given root and stores them in the
 * activity's fields, then clears those fields on unbind. Each lookup throws if the id is absent or
 * the view has a different type, and the string names the field in that message. Unbind may run
 * only once.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.weavey.loading.lib.LoadingLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class OffLineCampaignDetailActivity_ViewBinding<T extends OffLineCampaignDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OffLineCampaignDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.offlineDetailLoadmask = Utils.findRequiredViewAsType(source, R.id.offline_detail_loadmask, "field 'offlineDetailLoadmask'", LoadingLayout.class);
    target.offlineDetailTitle = Utils.findRequiredViewAsType(source, R.id.offline_detail_title, "field 'offlineDetailTitle'", TextView.class);
    // The title bar text comes from the shared id title, not from an offline_detail id.
    target.offlineDetailTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'offlineDetailTitlebar'", TextView.class);
    target.offlineDetailTime = Utils.findRequiredViewAsType(source, R.id.offline_detail_time, "field 'offlineDetailTime'", TextView.class);
    target.offlineDetailLocation = Utils.findRequiredViewAsType(source, R.id.offline_detail_location, "field 'offlineDetailLocation'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.offline_detail_web, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offlineDetailLoadmask = null;
    target.offlineDetailTitle = null;
    target.offlineDetailTitlebar = null;
    target.offlineDetailTime = null;
    target.offlineDetailLocation = null;
    target.webview = null;

    // Dropping the reference releases the activity and marks the binding as cleared for the check
    // above.
    this.target = null;
  }
}
