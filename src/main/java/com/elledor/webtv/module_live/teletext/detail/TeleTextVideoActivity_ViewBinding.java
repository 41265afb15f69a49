/*
 * Looks up each view field of TeleTextVideoActivity in its layout, checks its type, and stores it
 * on the activity; unbind later sets the same fields back to null. The one-argument constructor
 * searches from the window's decor view, so it covers the whole window. Every lookup is required,
 * so a missing id or a view of another class makes the constructor throw with the field's name
 * before the activity touches any of them. unbind can run only once; a second call throws.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.utils.heartLayout.PeriscopeLayout;
import com.google.android.material.tabs.TabLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds TeleTextVideoActivity's player, cover, preview, advert, praise, tab and edit bar views, and clears them on unbind.
 */
public class TeleTextVideoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  public TeleTextVideoActivity target;

  @UiThread
  public TeleTextVideoActivity_ViewBinding(TeleTextVideoActivity target) {
    // The decor view holds the content view only after the activity has set it, so binding must
    // come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeleTextVideoActivity_ViewBinding(TeleTextVideoActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType checks that the id exists under source and that the view is an
    // instance of the given class; the quoted text only feeds the exception message.
    target.indexLayout = Utils.findRequiredViewAsType(source, R.id.rl_index, "field 'indexLayout'", RelativeLayout.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.iv_index_view, "field 'indexView'", ImageView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'cover'", ImageView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'textLayout'", RelativeLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'praiseNum'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'shareBtn'", ImageView.class);
    target.teletextVp = Utils.findRequiredViewAsType(source, R.id.teletext_vp, "field 'teletextVp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    target.advClose = Utils.findRequiredViewAsType(source, R.id.adv_close, "field 'advClose'", ImageView.class);
    // The view at R.id.video_player must be a QYVideoPlayer or a subclass for the cast check to
    // pass.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.heartView = Utils.findRequiredViewAsType(source, R.id.rl_heart, "field 'heartView'", RelativeLayout.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.periscope, "field 'heartLayout'", PeriscopeLayout.class);
    target.memberSendGood = Utils.findRequiredViewAsType(source, R.id.member_send_good, "field 'memberSendGood'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.iv_expand_collapse, "field 'expandCollapse'", ImageView.class);
    target.videoTips = Utils.findRequiredViewAsType(source, R.id.tv_video_tips, "field 'videoTips'", TextView.class);
    // The foreshow views are all required, so the layout must contain every one of them.
    target.foreshowLayout = Utils.findRequiredViewAsType(source, R.id.rl_foreshow, "field 'foreshowLayout'", RelativeLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tips'", TextView.class);
    target.foreshowTitle = Utils.findRequiredViewAsType(source, R.id.tv_foreshow_title, "field 'foreshowTitle'", TextView.class);
    target.foreshowCover = Utils.findRequiredViewAsType(source, R.id.iv_foreshow_cover, "field 'foreshowCover'", ImageView.class);
    target.foreshowTime = Utils.findRequiredViewAsType(source, R.id.tv_foreshow_time, "field 'foreshowTime'", TextView.class);
    target.foreshowTip = Utils.findRequiredViewAsType(source, R.id.tv_foreshow_tip, "field 'foreshowTip'", TextView.class);
    // Likewise R.id.tb_foreshow_tip must be a ToggleButton, not just any button.
    target.foreshowTipBtn = Utils.findRequiredViewAsType(source, R.id.tb_foreshow_tip, "field 'foreshowTipBtn'", ToggleButton.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'imageLayout'", RelativeLayout.class);
    // Fields are filled in declaration order, so an exception partway leaves the earlier ones set
    // and the later ones null.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the field nulled before any view is cleared, so a
    // second unbind fails at the check below instead of clearing again.
    TeleTextVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the activity's hold on its views; any use of these fields after unbind
    // meets null.
    target.indexLayout = null;
    target.indexView = null;
    target.cover = null;
    target.textLayout = null;
    target.editbar = null;
    target.praiseNum = null;
    target.shareBtn = null;
    target.teletextVp = null;
    target.tabLayout = null;
    target.advLayout = null;
    target.advCover = null;
    target.advClose = null;
    target.videoPlayer = null;
    target.heartView = null;
    target.heartLayout = null;
    target.memberSendGood = null;
    target.expandCollapse = null;
    target.videoTips = null;
    target.foreshowLayout = null;
    target.tips = null;
    target.foreshowTitle = null;
    target.foreshowCover = null;
    target.foreshowTime = null;
    target.foreshowTip = null;
    target.foreshowTipBtn = null;
    target.imageLayout = null;
    target.loadMask = null;
  }
}
