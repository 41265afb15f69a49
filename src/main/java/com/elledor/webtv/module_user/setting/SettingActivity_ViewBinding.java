/*
 * Binds SettingActivity's views with ButterKnife: the constructor finds each required view under a
 * source root, stores it in the matching activity field, and puts a debouncing click listener on
 * four rows that forwards to the activity's onClick. Those four clickable views are also kept in
 * fields here, so unbind can remove their listeners later. unbind works once after construction:
 * it nulls every bound activity field and every listener view, and a second call throws.
 */
package com.elledor.webtv.module_user.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.PopupView;
import com.elledor.webtv.module_user.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  public SettingActivity target;

  /**
   * Held only so unbind can remove the listener set on the check_version row; the next three
   * fields serve the same purpose for their rows.
   */
  public View checkVersionView;

  public View userMyHomeView;

  public View userMyPrivacyView;

  public View userRuleView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has another class; the
    // quoted description names the field in that error.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cacheSize, "field 'cacheSize'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.user_my_code, "field 'mVersionName'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", RelativeLayout.class);
    target.unlogin = Utils.findRequiredViewAsType(source, R.id.unlogin, "field 'unlogin'", Button.class);
    target.shieldList = Utils.findRequiredViewAsType(source, R.id.shieldList, "field 'shieldList'", RelativeLayout.class);
    // For a view that needs both a field and a click handler, the plain view is found once, cast
    // for the field, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.check_version, "field 'check_version' and method 'onClick'");
    target.check_version = Utils.castView(view, R.id.check_version, "field 'check_version'", RelativeLayout.class);
    checkVersionView = view;
    // All four rows call the same activity onClick, which must tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_home, "field 'user_my_home' and method 'onClick'");
    target.user_my_home = Utils.castView(view, R.id.user_my_home, "field 'user_my_home'", RelativeLayout.class);
    userMyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.brightness = Utils.findRequiredViewAsType(source, R.id.brightness, "field 'brightness'", SeekBar.class);
    target.wifiload = Utils.findRequiredViewAsType(source, R.id.wifiload, "field 'wifiload'", Switch.class);
    target.checkoutNew = Utils.findRequiredViewAsType(source, R.id.checkout_new, "field 'checkoutNew'", TextView.class);
    target.popup = Utils.findRequiredViewAsType(source, R.id.popup, "field 'popup'", PopupView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.userSettingText = Utils.findRequiredViewAsType(source, R.id.userSettingText, "field 'userSettingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_my_privacy, "field 'user_my_privacy' and method 'onClick'");
    target.user_my_privacy = Utils.castView(view, R.id.user_my_privacy, "field 'user_my_privacy'", RelativeLayout.class);
    userMyPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    // user_rule has a click handler but no activity field, so only the listener view is kept.
    view = Utils.findRequiredView(source, R.id.user_rule, "method 'onClick'");
    userRuleView = view;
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
    // Copying to a local before clearing this.target still lets the activity's fields be nulled
    // below.
    SettingActivity target = this.target;
    // This guard stops a second unbind, because this.target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheSize = null;
    target.mVersionName = null;
    target.clear = null;
    target.unlogin = null;
    target.shieldList = null;
    target.check_version = null;
    target.user_my_home = null;
    target.brightness = null;
    target.wifiload = null;
    target.checkoutNew = null;
    target.popup = null;
    target.backBtn = null;
    target.userSettingText = null;
    target.user_my_privacy = null;
    target.cancel = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer keep it reachable.
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    userMyHomeView.setOnClickListener(null);
    userMyHomeView = null;
    userMyPrivacyView.setOnClickListener(null);
    userMyPrivacyView = null;
    userRuleView.setOnClickListener(null);
    userRuleView = null;
  }
}
