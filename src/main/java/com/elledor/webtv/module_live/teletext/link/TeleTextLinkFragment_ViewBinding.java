/*
 * Stores the LinearLayout found at R.id.webLayout under the given root on the fragment, throwing
 * if it is missing or of another type, and nulls it on unbind.
 */
package com.elledor.webtv.module_live.teletext.link;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;

/**
 * Binds TeleTextLinkFragment's webLayout and clears it on unbind.
 */
public class TeleTextLinkFragment_ViewBinding implements Unbinder {
  public TeleTextLinkFragment target;

  /**
   * There is no one-argument form, so the caller must pass the fragment's own inflated view as
   * source.
   */
  @UiThread
  public TeleTextLinkFragment_ViewBinding(TeleTextLinkFragment target, View source) {
    this.target = target;

    target.webLayout = Utils.findRequiredViewAsType(source, R.id.webLayout, "field 'webLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webLayout = null;
  }
}
