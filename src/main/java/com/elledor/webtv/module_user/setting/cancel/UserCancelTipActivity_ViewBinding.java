/*
 * Wires the cancel-notice screen's agree toggle, submit view and web layout to the activity, and
 * sends the submit and back clicks to its onViewClicked. The one-argument constructor searches the
 * decor view, so the content view must be set first. unbind nulls three fields, detaches two
 * listeners and throws if called again.
 */
package com.elledor.webtv.module_user.setting.cancel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

/**
 * Binds UserCancelTipActivity's agree toggle, submit button and web layout, and its back and submit clicks.
 */
public class UserCancelTipActivity_ViewBinding implements Unbinder {
  public UserCancelTipActivity target;

  private View commitBtnView;

  /**
   * back_btn has no field on the activity; this reference exists only so that its listener can be
   * detached.
   */
  private View backBtnView;

  @UiThread
  public UserCancelTipActivity_ViewBinding(UserCancelTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCancelTipActivity_ViewBinding(final UserCancelTipActivity target, View source) {
    this.target = target;

    View view;
    // user_rule must be a ToggleButton in the layout, or binding throws.
    target.userRule = Utils.findRequiredViewAsType(source, R.id.user_rule, "field 'userRule'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // web_layout is only looked up and stored; this binding adds nothing to it.
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCancelTipActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRule = null;
    target.commitBtn = null;
    target.webLayout = null;

    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
