/*
 * Wires the password-reset screen's views to the activity's fields and routes three buttons'
 * clicks to its single onClick, which must tell them apart by the view passed in. Binding runs
 * once, on construction; unbind reverses it and may run only once. The one-argument constructor
 * uses the window's decor view as the search root, so the activity's content view must already be
 * set.
 */
package com.elledor.webtv.module_user.login.modifypwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

/**
 * Binds NewModifyActivity's phone, code, password fields and buttons, and its back, confirm and code clicks.
 */
public class NewModifyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  public NewModifyActivity target;

  /**
   * The three clicked views are kept so that unbind can remove their listeners. login_back has no
   * field in the activity, so this is its only reference.
   */
  private View loginBackView;

  private View confirmView;

  private View btncodeView;

  @UiThread
  public NewModifyActivity_ViewBinding(NewModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewModifyActivity_ViewBinding(final NewModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // type, so a layout change that drops one of these ids fails here at bind time.
    target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
    target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
    target.editpassword = Utils.findRequiredViewAsType(source, R.id.editpassword, "field 'editpassword'", EditText.class);
    target.editconfirmpassword = Utils.findRequiredViewAsType(source, R.id.editconfirmpassword, "field 'editconfirmpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
    target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
    btncodeView = view;
    // The debouncing listener ignores repeated clicks that arrive before the previous one has been
    // handled, so rapid taps do not start several code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewModifyActivity target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phononum = null;
    target.editcode = null;
    target.editpassword = null;
    target.editconfirmpassword = null;
    target.btncode = null;
    target.confirm = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // classes.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    btncodeView.setOnClickListener(null);
    btncodeView = null;
  }
}
