/*
 * Butter Knife binding for TestUserActivity that stores its back button, tab strip, pager and
 * title bar in the activity's fields and sets them to null on unbind. It attaches no click
 * listeners.
 */
package com.elledor.webtv.module_user.test;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

/**
 * Binds TestUserActivity's back button, tabs, pager and title bar.
 */
public class TestUserActivity_ViewBinding implements Unbinder {
  public TestUserActivity target;

  @UiThread
  public TestUserActivity_ViewBinding(TestUserActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestUserActivity_ViewBinding(final TestUserActivity target, View source) {
    this.target = target;

    // Required and typed, so a missing id, or a view that is not an ImageButton, throws.
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageButton.class);
    target.act_tablayout = Utils.findRequiredViewAsType(source, R.id.act_tablayout, "field 'act_tablayout'", SlidingTabLayout.class);
    target.act_vp = Utils.findRequiredViewAsType(source, R.id.act_vp, "field 'act_vp'", ViewPager.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestUserActivity target = this.target;
    // Unbinding more than once throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity.
    this.target = null;

    target.back_btn = null;
    target.act_tablayout = null;
    target.act_vp = null;
    target.titleLayout = null;
  }
}
