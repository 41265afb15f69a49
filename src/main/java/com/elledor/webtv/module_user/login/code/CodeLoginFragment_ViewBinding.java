/*
 * Binds CodeLoginFragment's phone and code inputs and its send-code and login buttons to the
 * fragment's fields, and sends both button clicks to the fragment's single onClick.
 */
package com.elledor.webtv.module_user.login.code;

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
 * Binds CodeLoginFragment's phone, code and buttons, and the code and login clicks.
 */
public class CodeLoginFragment_ViewBinding implements Unbinder {
  public CodeLoginFragment target;

  private View btncodeView;

  private View loginView;

  @UiThread
  public CodeLoginFragment_ViewBinding(final CodeLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView keeps the raw view for the listener and also checks
    // its type for the field; a missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
    target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
    btncodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
    target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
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
    CodeLoginFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btncode = null;
    target.editcode = null;
    target.phononum = null;
    target.login = null;

    // Listeners are removed through the kept views because the button fields on the fragment were
    // just nulled.
    btncodeView.setOnClickListener(null);
    btncodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
