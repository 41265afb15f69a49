/*
 * Wires the password-login layout to the fragment's fields and sends both the login and forget
 * clicks to the fragment's onClick. Unlike the activity bindings it has only the two-argument
 * constructor, so the caller supplies the fragment's root view. unbind clears the fields and
 * listeners and may run only once.
 */
package com.elledor.webtv.module_user.login.normal;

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
 * Binds NormalLoginFragment's phone, password and login button, and the login and forget clicks.
 */
public class NormalLoginFragment_ViewBinding implements Unbinder {
  public NormalLoginFragment target;

  private View loginView;

  /**
   * The fragment has no field for the forget view, so it is kept here only so that its listener
   * can be removed later.
   */
  private View forgetView;

  @UiThread
  public NormalLoginFragment_ViewBinding(final NormalLoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type, so layout
    // mismatches show up at bind time.
    target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
    target.editpassword = Utils.findRequiredViewAsType(source, R.id.editpassword, "field 'editpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'onClick'");
    forgetView = view;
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
    NormalLoginFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phononum = null;
    target.editpassword = null;
    target.login = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    loginView.setOnClickListener(null);
    loginView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
