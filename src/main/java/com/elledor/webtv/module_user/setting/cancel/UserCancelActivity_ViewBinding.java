/*
 * Wires the account-cancel screen's fields and sends the submit, code and cancel clicks to the
 * activity's onViewClicked, which must tell them apart by view. The one-argument constructor uses
 * the decor view as the root, so the content view must already be set. unbind nulls the four
 * fields, detaches the three listeners and may run only once.
 */
package com.elledor.webtv.module_user.setting.cancel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

/**
 * Binds UserCancelActivity's phone and code fields and buttons, and its cancel, code and submit clicks.
 */
public class UserCancelActivity_ViewBinding implements Unbinder {
  public UserCancelActivity target;

  private View commitBtnView;

  private View codeBtnView;

  /**
   * cancel_btn has no field, so this is the only reference kept for detaching its listener.
   */
  private View cancelBtnView;

  @UiThread
  public UserCancelActivity_ViewBinding(UserCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCancelActivity_ViewBinding(final UserCancelActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    // commit_btn is bound as a TextView, so any TextView subclass in the layout passes the type
    // check.
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    // Debouncing stops a fast double tap from requesting two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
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
    UserCancelActivity target = this.target;
    // target is nulled right after this, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.commitBtn = null;
    target.codeBtn = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
