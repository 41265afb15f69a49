/*
 * Wires the news detail screen's views by id into the activity's fields, using the window's decor
 * view when no root is given. Every lookup is required, so the layout must contain every id listed
 * here with a view of the matching type, or construction throws and names the field. unbind nulls
 * each field once and refuses a second call.
 */
package com.elledor.webtv.module_news.news.normal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.coin.GoldCoinTimeView;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.video.normalvideo.QYVideoPlayer2;
import com.elledor.webtv.module_news.utils.MyLoadingLayout;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds NormalNewsActivity's title bar, article header, web body, banner, praise, share, related
 * and comment views, bottom bar and coin views, and clears them on unbind.
 */
public class NormalNewsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  public NormalNewsActivity target;

  @UiThread
  public NormalNewsActivity_ViewBinding(NormalNewsActivity target) {
    // The decor view is the top of the window hierarchy, so every id in the activity's content is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalNewsActivity_ViewBinding(NormalNewsActivity target, View source) {
    // The target is stored before any lookup, so unbind always has something to clear once
    // construction succeeds.
    this.target = target;

    // The toolbar field is bound from the id titlebar. Several other fields also differ from their
    // ids, such as webview, extendRv and commentLv.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.originWriter = Utils.findRequiredViewAsType(source, R.id.origin_writer, "field 'originWriter'", TextView.class);
    target.publishDate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'publishDate'", TextView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    // The article body WebView and the layout wrapping it are bound as separate fields.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    target.extendRv = Utils.findRequiredViewAsType(source, R.id.extend_rv, "field 'extendRv'", RecyclerView.class);
    // The four share entries are plain TextViews.
    target.shareCircle = Utils.findRequiredViewAsType(source, R.id.share_circle, "field 'shareCircle'", TextView.class);
    target.shareWechat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'shareWechat'", TextView.class);
    target.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", TextView.class);
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'shareTxt'", TextView.class);
    // The video player is a custom view type; the cast fails if the layout places any other class
    // under video_pic.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer2.class);
    // The top ad is a banner view, while the bottom ad below is a RelativeLayout with its own
    // cover image and title.
    target.topAdv = Utils.findRequiredViewAsType(source, R.id.top_adv, "field 'topAdv'", SimpleBannerView.class);
    target.praiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praiseLayout'", RelativeLayout.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.commentLv = Utils.findRequiredViewAsType(source, R.id.comment_lv, "field 'commentLv'", RecyclerView.class);
    // The comment list has its own LoadingLayout, apart from the page-wide loadMask bound further
    // down.
    target.commentMask = Utils.findRequiredViewAsType(source, R.id.comment_mask, "field 'commentMask'", LoadingLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    // The bottom bar is a custom EditBar, bound only by id here.
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", EditBar.class);
    target.extendLayout = Utils.findRequiredViewAsType(source, R.id.extend_layout, "field 'extendLayout'", LinearLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    // The page-wide loading mask is bound from load_mask with a module-specific loading layout
    // type, unlike the list screens' loadMask id.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", MyLoadingLayout.class);
    // bottomAdv, advCover and advTitle make up the bottom advert block.
    target.bottomAdv = Utils.findRequiredViewAsType(source, R.id.bottom_adv, "field 'bottomAdv'", RelativeLayout.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    target.advTitle = Utils.findRequiredViewAsType(source, R.id.adv_title, "field 'advTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The coin login tip, timer view and card container make up the reading-coin block.
    target.coinLoginTips = Utils.findRequiredViewAsType(source, R.id.coin_login_tips, "field 'coinLoginTips'", ImageView.class);
    target.coinTimeView = Utils.findRequiredViewAsType(source, R.id.coin_time_view, "field 'coinTimeView'", GoldCoinTimeView.class);
    target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalNewsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled in the order it was bound, so the activity keeps no view references
    // after unbind.
    target.toolbar = null;
    target.title = null;
    target.originWriter = null;
    target.publishDate = null;
    target.scan = null;
    target.summary = null;
    target.webview = null;
    target.webLayout = null;
    target.extendRv = null;
    target.shareCircle = null;
    target.shareWechat = null;
    target.shareQq = null;
    target.shareTxt = null;
    target.videoPlayer = null;
    target.topAdv = null;
    target.praiseLayout = null;
    target.praiseNum = null;
    target.commentLv = null;
    target.commentMask = null;
    target.more = null;
    target.bottombar = null;
    target.extendLayout = null;
    target.commentLayout = null;
    target.loadMask = null;
    target.bottomAdv = null;
    target.advCover = null;
    target.advTitle = null;
    target.scrollView = null;
    target.coinLoginTips = null;
    target.coinTimeView = null;
    target.coinLayout = null;
  }
}
