/*
 * Connects UserCenterFragment to the views of its inflated layout, storing them in the fragment's
 * fields and routing taps on 17 of them to the fragment's single onClick method. The constructor
 * does every lookup at once and fails fast if a required view is missing or has the wrong type.
 * unbind reverses this work, nulling every field and detaching every listener, and may run only
 * once. Every listener passes the tapped view itself to onClick, so that one method receives all
 * 17 kinds of tap.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;
import com.qinanyu.bannerview.view.SimpleBannerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private UserCenterFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. waller and putforward
   * exist only here, since the fragment has no field for them.
   */
  private View view_signin_img;
  private View view_user_my_scoop;
  private View view_user_scoop_follow;
  private View view_user_my_collection;
  private View view_message;
  private View view_recommend;
  private View view_waller;
  private View view_commonproblem;
  private View view_user_setting;
  private View view_head_icon;
  private View view_putforward;
  private View view_btn_signin;
  private View view_commit_code_button;
  private View view_user_my_activity;
  private View view_user_my_home;
  private View view_friend_fans;
  private View view_taskcenter;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a click listener.
    View view;
    // The quoted description only feeds the exception message, naming the field and method that
    // could not be bound.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onClick'");
    // castView checks the found view against CircleImageView and throws if the layout holds some
    // other type.
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    view_head_icon = view;
    // ButterKnife's debouncing listener drops extra taps that arrive before the main thread
    // re-enables it, then passes the tapped view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_img, "field 'signin_img' and method 'onClick'");
    target.signin_img = Utils.castView(view, R.id.signin_img, "field 'signin_img'", ImageView.class);
    view_signin_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and type-checked in one step and get no listener or view_
    // field.
    target.userMyScoopTxt = Utils.findRequiredViewAsType(source, R.id.user_my_scoop_txt, "field 'userMyScoopTxt'", TextView.class);
    target.userMyFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_my_follow_txt, "field 'userMyFollowTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_my_scoop, "field 'userMyScoop' and method 'onClick'");
    target.userMyScoop = Utils.castView(view, R.id.user_my_scoop, "field 'userMyScoop'", RelativeLayout.class);
    view_user_my_scoop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_scoop_follow, "field 'userScoopFollow' and method 'onClick'");
    target.userScoopFollow = Utils.castView(view, R.id.user_scoop_follow, "field 'userScoopFollow'", RelativeLayout.class);
    view_user_scoop_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_collection, "field 'userMyCollection' and method 'onClick'");
    target.userMyCollection = Utils.castView(view, R.id.user_my_collection, "field 'userMyCollection'", RelativeLayout.class);
    view_user_my_collection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_activity, "field 'userMyActivity' and method 'onClick'");
    target.userMyActivity = Utils.castView(view, R.id.user_my_activity, "field 'userMyActivity'", RelativeLayout.class);
    view_user_my_activity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onClick'");
    target.userSetting = Utils.castView(view, R.id.user_setting, "field 'userSetting'", RelativeLayout.class);
    view_user_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_home, "field 'userMyHome' and method 'onClick'");
    target.userMyHome = Utils.castView(view, R.id.user_my_home, "field 'userMyHome'", RelativeLayout.class);
    view_user_my_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onClick'");
    target.recommend = Utils.castView(view, R.id.recommend, "field 'recommend'", RelativeLayout.class);
    view_recommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_fans, "field 'friend_fans' and method 'onClick'");
    target.friend_fans = Utils.castView(view, R.id.friend_fans, "field 'friend_fans'", RelativeLayout.class);
    view_friend_fans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id here is sign_in_text, while the field is named signin_txt.
    target.signin_txt = Utils.findRequiredViewAsType(source, R.id.sign_in_text, "field 'signin_txt'", TextView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.gold_coin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'gold_coin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btn_signin' and method 'onClick'");
    target.btn_signin = Utils.castView(view, R.id.btn_signin, "field 'btn_signin'", Button.class);
    view_btn_signin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gold_exchangerate = Utils.findRequiredViewAsType(source, R.id.gold_exchangerate, "field 'gold_exchangerate'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.checkoutNew = Utils.findRequiredViewAsType(source, R.id.checkoutNew, "field 'checkoutNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taskcenter, "field 'taskcenter' and method 'onClick'");
    target.taskcenter = Utils.castView(view, R.id.taskcenter, "field 'taskcenter'", RelativeLayout.class);
    view_taskcenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
    // message is a TextView that also receives clicks.
    target.message = Utils.castView(view, R.id.message, "field 'message'", TextView.class);
    view_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Divider views are bound as plain View, so any view type with that id passes the cast.
    target.dividerTaskcenter = Utils.findRequiredViewAsType(source, R.id.divider_taskcenter, "field 'dividerTaskcenter'", View.class);
    view = Utils.findRequiredView(source, R.id.commonproblem, "field 'commonproblem' and method 'onClick'");
    target.commonproblem = Utils.castView(view, R.id.commonproblem, "field 'commonproblem'", RelativeLayout.class);
    view_commonproblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dividerComprogram = Utils.findRequiredViewAsType(source, R.id.divider_comprogram, "field 'dividerComprogram'", View.class);
    target.fengexian = Utils.findRequiredViewAsType(source, R.id.fengexian, "field 'fengexian'", View.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    // The commit control is cast to TextView, so the layout may hold a TextView or any subclass of
    // it, such as Button.
    view = Utils.findRequiredView(source, R.id.commit_code_button, "field 'commitCodeButton' and method 'onClick'");
    target.commitCodeButton = Utils.castView(view, R.id.commit_code_button, "field 'commitCodeButton'", TextView.class);
    view_commit_code_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", LinearLayout.class);
    // SimpleBannerView comes from a separate banner library; the layout must hold that type or a
    // subclass.
    target.mAdvBanner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'mAdvBanner'", SimpleBannerView.class);
    target.user_invite_code = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'user_invite_code'", LinearLayout.class);
    // A click-only binding: the description names just the method, and the view is kept solely in
    // view_waller.
    view = Utils.findRequiredView(source, R.id.waller, "method 'onClick'");
    view_waller = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same click-only binding, for putforward.
    view = Utils.findRequiredView(source, R.id.putforward, "method 'onClick'");
    view_putforward = view;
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
    // The field is read into a local and set to null before any clearing, so a second unbind hits
    // the check and throws instead of clearing twice.
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view hierarchy; fragment
    // code that touches these views after unbind gets null.
    target.headIcon = null;
    target.signin_img = null;
    target.userMyScoopTxt = null;
    target.userMyFollowTxt = null;
    target.userMyScoop = null;
    target.userScoopFollow = null;
    target.userMyCollection = null;
    target.userMyActivity = null;
    target.userSetting = null;
    target.userMyHome = null;
    target.recommend = null;
    target.friend_fans = null;
    target.signin_txt = null;
    target.userNickname = null;
    target.gold_coin = null;
    target.btn_signin = null;
    target.gold_exchangerate = null;
    target.scrollview = null;
    target.checkoutNew = null;
    target.taskcenter = null;
    target.message = null;
    target.dividerTaskcenter = null;
    target.commonproblem = null;
    target.dividerComprogram = null;
    target.fengexian = null;
    target.inviteCode = null;
    target.commitCodeButton = null;
    target.advLayout = null;
    target.mAdvBanner = null;
    target.user_invite_code = null;

    // Each listener is removed before its view reference is dropped, because the listener holds
    // the fragment and the view would otherwise keep it reachable.
    view_signin_img.setOnClickListener(null);
    view_signin_img = null;
    view_user_my_scoop.setOnClickListener(null);
    view_user_my_scoop = null;
    view_user_scoop_follow.setOnClickListener(null);
    view_user_scoop_follow = null;
    view_user_my_collection.setOnClickListener(null);
    view_user_my_collection = null;
    view_message.setOnClickListener(null);
    view_message = null;
    view_recommend.setOnClickListener(null);
    view_recommend = null;
    // waller and putforward are released here too, though the fragment never held them.
    view_waller.setOnClickListener(null);
    view_waller = null;
    view_commonproblem.setOnClickListener(null);
    view_commonproblem = null;
    view_user_setting.setOnClickListener(null);
    view_user_setting = null;
    view_head_icon.setOnClickListener(null);
    view_head_icon = null;
    view_putforward.setOnClickListener(null);
    view_putforward = null;
    view_btn_signin.setOnClickListener(null);
    view_btn_signin = null;
    view_commit_code_button.setOnClickListener(null);
    view_commit_code_button = null;
    view_user_my_activity.setOnClickListener(null);
    view_user_my_activity = null;
    view_user_my_home.setOnClickListener(null);
    view_user_my_home = null;
    view_friend_fans.setOnClickListener(null);
    view_friend_fans = null;
    view_taskcenter.setOnClickListener(null);
    view_taskcenter = null;
  }
}
