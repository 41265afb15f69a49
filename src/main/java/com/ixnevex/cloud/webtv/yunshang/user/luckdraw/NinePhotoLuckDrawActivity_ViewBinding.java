/*
 * Looks up the lucky-draw screen's title, toolbar, web container and loading mask in the given
 * root view, assigns them to the activity's fields, and clears those fields again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.user.luckdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class NinePhotoLuckDrawActivity_ViewBinding implements Unbinder {
  private NinePhotoLuckDrawActivity target;

  @UiThread
  public NinePhotoLuckDrawActivity_ViewBinding(NinePhotoLuckDrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type.
    // Its message names the field, so every id here must stay in the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.advToolbar = Utils.findRequiredViewAsType(source, R.id.adv_toolbar, "field 'advToolbar'", Toolbar.class);
    target.advWebLayout = Utils.findRequiredViewAsType(source, R.id.adv_web_layout, "field 'advWebLayout'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NinePhotoLuckDrawActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released once the layout is gone.
    target.title = null;
    target.advToolbar = null;
    target.advWebLayout = null;
    target.loadMask = null;
  }
}
