/*
 * Butter Knife binding for ShareHome. It stores the invite code text, tab strip, pager and avatar
 * in the activity's fields, and sends clicks on eight buttons to one onClick. Every button is kept
 * in a field so unbind can take its listener off. When no root is given, lookups run under the
 * decor view, so the content view must already be set.
 */
package com.elledor.webtv.module_user.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.elledor.webtv.module_user.util.ViewPagerForNS;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

/**
 * Binds ShareHome's code, avatar, tabs and pager, and its buttons to onClick.
 */
public class ShareHome_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is how a repeat unbind is caught.
   */
  public ShareHome target;

  /**
   * Kept for unbind only, like the seven button fields below it.
   */
  public View backView;

  public View nowInvitationView;

  public View shareCircleView;

  public View shareWechatView;

  public View shareQqView;

  public View shareMessageView;

  public View shareCodeCopyView;

  public View shareFacinttowView;

  @UiThread
  public ShareHome_ViewBinding(ShareHome target) {
    // Delegates with the decor view as root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareHome_ViewBinding(final ShareHome target, View source) {
    this.target = target;

    // Reassigned for each button; only the per-button field survives.
    View view;
    target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    // The layout must hold a ViewPagerForNS at this id, not a plain ViewPager, or the typed lookup
    // throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerForNS.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Clicks are debounced, and each listener passes the clicked view to onClick so the handler
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nowInvitation, "method 'onClick'");
    nowInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    shareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_message, "method 'onClick'");
    shareMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_code_copy, "method 'onClick'");
    shareCodeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup. If any earlier one threw, the activity is left with only some fields and
    // listeners set.
    view = Utils.findRequiredView(source, R.id.share_facinttow, "method 'onClick'");
    shareFacinttowView = view;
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
    ShareHome target = this.target;
    // Unbinding twice throws, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields so the binding no longer holds the activity.
    this.target = null;

    target.share_code = null;
    target.tablayout = null;
    target.viewPager = null;
    target.userImg = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    nowInvitationView.setOnClickListener(null);
    nowInvitationView = null;
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareMessageView.setOnClickListener(null);
    shareMessageView = null;
    shareCodeCopyView.setOnClickListener(null);
    shareCodeCopyView = null;
    shareFacinttowView.setOnClickListener(null);
    shareFacinttowView = null;
  }
}
