/*
 * Connects five view fields of SmallVideoActivity to views found by id, and later releases them.
 * The one-argument constructor searches the whole window; the two-argument one searches any view
 * passed in.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.huancui.R;

/**
 * Binds SmallVideoActivity's views; unbind() clears them and may be called only once.
 */
public class SmallVideoActivity_ViewBinding implements Unbinder {
  private SmallVideoActivity target;

  @UiThread
  public SmallVideoActivity_ViewBinding(SmallVideoActivity target) {
    // The window's decor view is the search root, so an id anywhere in the activity's layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoActivity_ViewBinding(SmallVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another type. A layout change therefore fails here, at bind time,
    // not later.
    target.activityInfomation = Utils.findRequiredViewAsType(source, R.id.activity_infomation, "field 'activityInfomation'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitlebarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind call reaches the null check
    // above and throws.
    this.target = null;

    // Dropping each view reference stops the activity from holding views after unbinding.
    target.activityInfomation = null;
    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadLayout = null;
  }
}
