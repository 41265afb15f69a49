/*
 * Binds TeleTextActivity's detail-screen views from a root view and nulls each one again on
 * unbind. The views include the menu list, loading mask, collapsing app bar, a cover or video
 * header, the foreshow block, the adv block, praise and person counts, heart layouts, and a tab
 * layout with its pager. Every lookup throws on a missing id or wrong type, so the layout must
 * contain all of them.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.video.player.SimpleGSYVideoPlayer;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.utils.heartLayout.PeriscopeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds TeleTextActivity's header, preview, advert, praise, tab and edit bar views, and clears them on unbind.
 */
public class TeleTextActivity_ViewBinding implements Unbinder {
  public TeleTextActivity target;

  @UiThread
  public TeleTextActivity_ViewBinding(TeleTextActivity target) {
    // The one-argument form searches the window decor view, so it can only run once the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeleTextActivity_ViewBinding(TeleTextActivity target, View source) {
    this.target = target;

    // Where an id differs from its field, as with menu_recycler_view and load_mask, a rename must
    // be followed here and in unbind.
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recycler_view, "field 'menuRecyclerView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The app bar levels are bound separately: appbar to appBar, toolbar_layout to toolbarLayout,
    // and toolbar to toolbar. Each view must be the named class or a subclass of it.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // No listeners are attached anywhere in this binding, so clicks on shareBtn, advClose or
    // foreshowTipBtn are not wired here.
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    // The SimpleGSYVideoPlayer is found under the id video but stored in videoPlayer, next to its
    // videoLayout container.
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoPlayer'", SimpleGSYVideoPlayer.class);
    target.foreshowCover = Utils.findRequiredViewAsType(source, R.id.foreshowCover, "field 'foreshowCover'", ImageView.class);
    target.foreshowTitle = Utils.findRequiredViewAsType(source, R.id.foreshowTitle, "field 'foreshowTitle'", TextView.class);
    target.foreshowTime = Utils.findRequiredViewAsType(source, R.id.foreshowTime, "field 'foreshowTime'", TextView.class);
    target.foreshowTip = Utils.findRequiredViewAsType(source, R.id.foreshowTip, "field 'foreshowTip'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // foreshowTipBtn must be a ToggleButton. The tips text is bound between the foreshow views but
    // is a separate id.
    target.foreshowTipBtn = Utils.findRequiredViewAsType(source, R.id.foreshowTipBtn, "field 'foreshowTipBtn'", ToggleButton.class);
    target.foreshowLayout = Utils.findRequiredViewAsType(source, R.id.foreshowLayout, "field 'foreshowLayout'", RelativeLayout.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.advLayout, "field 'advLayout'", RelativeLayout.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.advCover, "field 'advCover'", ImageView.class);
    target.advClose = Utils.findRequiredViewAsType(source, R.id.advClose, "field 'advClose'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praiseNum, "field 'praiseNum'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.personNum, "field 'personNum'", TextView.class);
    // heartView is a plain RelativeLayout while heartLayout is the PeriscopeLayout. The names are
    // close but the types differ, so swapping their ids fails the type check.
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heartView, "field 'heartView'", RelativeLayout.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heartLayout, "field 'heartLayout'", PeriscopeLayout.class);
    target.memberSendGood = Utils.findRequiredViewAsType(source, R.id.memberSendGood, "field 'memberSendGood'", TextView.class);
    // tabLayout and teletextVp are bound as a TabLayout and a ViewPager, but binding them does not
    // link them.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.teletextVp = Utils.findRequiredViewAsType(source, R.id.teletextVp, "field 'teletextVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so any field added above needs a
    // matching line here.
    target.menuRecyclerView = null;
    target.loadMask = null;
    target.appBar = null;
    target.toolbarLayout = null;
    target.toolbar = null;
    target.shareBtn = null;
    target.editbar = null;
    target.imageLayout = null;
    target.cover = null;
    target.videoLayout = null;
    target.videoPlayer = null;
    target.foreshowCover = null;
    target.foreshowTitle = null;
    target.foreshowTime = null;
    target.foreshowTip = null;
    target.tips = null;
    target.foreshowTipBtn = null;
    target.foreshowLayout = null;
    target.advLayout = null;
    target.advCover = null;
    target.advClose = null;
    target.coordinatorLayout = null;
    target.praiseNum = null;
    target.personNum = null;
    target.heartView = null;
    target.heartLayout = null;
    target.memberSendGood = null;
    target.tabLayout = null;
    target.teletextVp = null;
  }
}
