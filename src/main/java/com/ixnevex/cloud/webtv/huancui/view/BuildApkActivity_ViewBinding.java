/*
 * Connects BuildApkActivity's message text and its cancel and confirm views to its fields, and
 * releases them on unbind.
 */
package com.ixnevex.cloud.webtv.huancui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.huancui.R;

/**
 * Binds BuildApkActivity's views; unbind() clears them and may be called only once.
 */
public class BuildApkActivity_ViewBinding implements Unbinder {
  private BuildApkActivity target;

  @UiThread
  public BuildApkActivity_ViewBinding(BuildApkActivity target) {
    // The decor view is the root, so these ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildApkActivity_ViewBinding(BuildApkActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the layout lacks the id or the view is not a TextView.
    target.messageDialogActivity = Utils.findRequiredViewAsType(source, R.id.message_dialog_activity, "field 'messageDialogActivity'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildApkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second call is caught by the check above.
    this.target = null;

    target.messageDialogActivity = null;
    target.cancelTv = null;
    target.confirmTv = null;
  }
}
