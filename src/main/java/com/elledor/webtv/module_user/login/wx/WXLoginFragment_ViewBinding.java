/*
 * Routes the WeChat button's click to the fragment's onClick. The button has no field, so the view
 * kept here is its only reference, and unbind uses it to remove the listener.
 */
package com.elledor.webtv.module_user.login.wx;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

/**
 * Binds WXLoginFragment's WeChat login click.
 */
public class WXLoginFragment_ViewBinding implements Unbinder {
  public WXLoginFragment target;

  private View wxloginView;

  @UiThread
  public WXLoginFragment_ViewBinding(final WXLoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wxlogin, "method 'onClick'");
    wxloginView = view;
    // Debouncing ignores repeat taps that come before the first has been handled, so one tap
    // starts one WeChat request.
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
    WXLoginFragment target = this.target;
    // Only one unbind is allowed; a second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    wxloginView.setOnClickListener(null);
    wxloginView = null;
  }
}
