/*
 * Connects NewLoginActivity's title, its two login-mode buttons and its terms text to the
 * activity's fields. Clicks on both mode buttons and on the back view go to the activity's single
 * onClick, which must tell them apart by the view passed in. unbind nulls the fields and removes
 * all three listeners.
 */
package com.elledor.webtv.module_user.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

/**
 * Binds NewLoginActivity's title, the two mode buttons and the clause, and its back and mode clicks.
 */
public class NewLoginActivity_ViewBinding implements Unbinder {
  public NewLoginActivity target;

  /**
   * The back view has no field on the activity, so this binding keeps it in order to detach its
   * listener later.
   */
  private View loginBackView;

  private View wxandcodeView;

  private View userandcodeView;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the decor view as the lookup root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wxandcode, "field 'wxandcode' and method 'onClick'");
    target.wxandcode = Utils.castView(view, R.id.wxandcode, "field 'wxandcode'", TextView.class);
    wxandcodeView = view;
    // Debounced: a click that follows a handled click within the same frame is dropped, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userandcode, "field 'userandcode' and method 'onClick'");
    target.userandcode = Utils.castView(view, R.id.userandcode, "field 'userandcode'", TextView.class);
    userandcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clause = Utils.findRequiredViewAsType(source, R.id.clause, "field 'clause'", TextView.class);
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
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.wxandcode = null;
    target.userandcode = null;
    target.clause = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping it reachable.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    wxandcodeView.setOnClickListener(null);
    wxandcodeView = null;
    userandcodeView.setOnClickListener(null);
    userandcodeView = null;
  }
}
