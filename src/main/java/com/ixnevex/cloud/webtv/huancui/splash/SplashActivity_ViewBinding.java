/*
 * Finds SplashActivity's guide ViewPager and its three indicator images inside a given source
 * view, and clears those fields on unbind.
 */
package com.ixnevex.cloud.webtv.huancui.splash;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.huancui.R;

/**
 * Binds the guide pager and its three indicators of SplashActivity, and clears them on unbind.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from the layout or the
    // view is not of the expected class.
    target.splashVp = Utils.findRequiredViewAsType(source, R.id.splash_vp, "field 'splashVp'", ViewPager.class);
    target.splashIndicatorOne = Utils.findRequiredViewAsType(source, R.id.splash_indicator_one, "field 'splashIndicatorOne'", ImageView.class);
    target.splashIndicatorTwo = Utils.findRequiredViewAsType(source, R.id.splash_indicator_two, "field 'splashIndicatorTwo'", ImageView.class);
    target.splashIndicatorThree = Utils.findRequiredViewAsType(source, R.id.splash_indicator_three, "field 'splashIndicatorThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashVp = null;
    target.splashIndicatorOne = null;
    target.splashIndicatorTwo = null;
    target.splashIndicatorThree = null;

    // target is cleared last, after the four fields, so the check above catches any later call.
    this.target = null;
  }
}
