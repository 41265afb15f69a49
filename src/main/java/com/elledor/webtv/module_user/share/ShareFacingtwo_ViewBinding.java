/*
 * Butter Knife binding for the ShareFacingtwo activity. It stores three text views, the avatar and
 * the QR image in the activity's fields, and sends clicks on six buttons to the activity's single
 * onClick. Each button view is kept in a field so unbind can remove its listener. Views are looked
 * up under the decor view unless a root is passed, so the content view must be set first.
 */
package com.elledor.webtv.module_user.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

/**
 * Binds ShareFacingtwo's texts, avatar and QR image, and its buttons to onClick.
 */
public class ShareFacingtwo_ViewBinding implements Unbinder {
  public ShareFacingtwo target;

  /**
   * Button views are held only so unbind can clear their listeners; nothing else reads them.
   */
  public View backView;

  public View shareCircleView;

  public View shareWechatView;

  public View shareQqView;

  public View shareMessageView;

  public View shareCodeCopyView;

  @UiThread
  public ShareFacingtwo_ViewBinding(ShareFacingtwo target) {
    // Uses the window's decor view as root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareFacingtwo_ViewBinding(final ShareFacingtwo target, View source) {
    this.target = target;

    // One local reused for each button before it is copied into that button's own field.
    View view;
    target.describe2 = Utils.findRequiredViewAsType(source, R.id.describe2, "field 'describe2'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
    target.qrimg = Utils.findRequiredViewAsType(source, R.id.qrimg, "field 'qrimg'", ImageView.class);
    // The description names onClick, so a missing id reports the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous click's re-enable
    // has run on the main thread. All six listeners call the same onClick, which must tell buttons
    // apart by the view it receives.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFacingtwo target = this.target;
    // A second unbind throws here rather than clearing the fields of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.describe2 = null;
    target.userImg = null;
    target.username = null;
    target.share_code = null;
    target.qrimg = null;

    // Listeners are removed because they capture the activity; without this the buttons would keep
    // it reachable.
    backView.setOnClickListener(null);
    backView = null;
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
  }
}
