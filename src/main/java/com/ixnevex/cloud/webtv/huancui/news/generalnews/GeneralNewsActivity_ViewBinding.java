/*
 * Connects the news activity's view fields to the views inside a given root and later clears them.
 * The constructor looks up each field by its view id and checks its type. unbind sets those same
 * fields back to null and drops the target, so one binding serves one bind and one unbind, in that
 * order.
 */
package com.ixnevex.cloud.webtv.huancui.news.generalnews;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.view.EditBar;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;
import com.ixnevex.cloud.webtv.huancui.view.MyListView.MyListView;
import com.ixnevex.cloud.webtv.huancui.view.MyVideoPlayer;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;

public class GeneralNewsActivity_ViewBinding<T extends GeneralNewsActivity> implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, and that is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public GeneralNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Title bar and article header views: title, publish date, publisher, author, their container
    // and the summary.
    target.infodetailTitlebar = Utils.findRequiredViewAsType(source, R.id.infodetail_titlebar, "field 'infodetailTitlebar'", TitlebarView.class);
    target.infodetailTitlenameTv = Utils.findRequiredViewAsType(source, R.id.infodetail_titlename_tv, "field 'infodetailTitlenameTv'", TextView.class);
    target.infodetailPublishdate = Utils.findRequiredViewAsType(source, R.id.infodetail_publishdate, "field 'infodetailPublishdate'", TextView.class);
    target.infodetailPublishhouse = Utils.findRequiredViewAsType(source, R.id.infodetail_publishhouse, "field 'infodetailPublishhouse'", TextView.class);
    target.infodetailAuthor = Utils.findRequiredViewAsType(source, R.id.infodetail_author, "field 'infodetailAuthor'", TextView.class);
    target.infodetailPublishRl = Utils.findRequiredViewAsType(source, R.id.infodetail_publish_rl, "field 'infodetailPublishRl'", RelativeLayout.class);
    target.infodetailSummary = Utils.findRequiredViewAsType(source, R.id.infodetail_summary, "field 'infodetailSummary'", TextView.class);
    // The article body is shown in this WebView.
    target.infodetailWebview = Utils.findRequiredViewAsType(source, R.id.infodetail_webview, "field 'infodetailWebview'", WebView.class);
    // Related-news section: the two divider images around its title, its list and its container.
    target.infodetailRelevantnewsTopline = Utils.findRequiredViewAsType(source, R.id.infodetail_relevantnews_topline, "field 'infodetailRelevantnewsTopline'", ImageView.class);
    target.infodetailRelevantnewsTitle = Utils.findRequiredViewAsType(source, R.id.infodetail_relevantnews_title, "field 'infodetailRelevantnewsTitle'", TextView.class);
    target.infodetailRelevantnewsBottomline = Utils.findRequiredViewAsType(source, R.id.infodetail_relevantnews_bottomline, "field 'infodetailRelevantnewsBottomline'", ImageView.class);
    target.infodetailRelevantnewsLv = Utils.findRequiredViewAsType(source, R.id.infodetail_relevantnews_lv, "field 'infodetailRelevantnewsLv'", MyListView.class);
    target.infodetailRelevantnewsRl = Utils.findRequiredViewAsType(source, R.id.infodetail_relevantnews_rl, "field 'infodetailRelevantnewsRl'", RelativeLayout.class);
    // User-comment section: dividers, title, the comment count text and its row, the comment list
    // and its container.
    target.infodetailUsercommentTopline = Utils.findRequiredViewAsType(source, R.id.infodetail_usercomment_topline, "field 'infodetailUsercommentTopline'", ImageView.class);
    target.infodetailUsercommentTitle = Utils.findRequiredViewAsType(source, R.id.infodetail_usercomment_title, "field 'infodetailUsercommentTitle'", TextView.class);
    target.infodetailUsercommentCount = Utils.findRequiredViewAsType(source, R.id.infodetail_usercomment_count, "field 'infodetailUsercommentCount'", TextView.class);
    target.infodetailCommentCountRl = Utils.findRequiredViewAsType(source, R.id.infodetail_comment_count_rl, "field 'infodetailCommentCountRl'", LinearLayout.class);
    target.infodetailUsercommentBottomline = Utils.findRequiredViewAsType(source, R.id.infodetail_usercomment_bottomline, "field 'infodetailUsercommentBottomline'", ImageView.class);
    target.infodetailUsercommentLv = Utils.findRequiredViewAsType(source, R.id.infodetail_usercomment_lv, "field 'infodetailUsercommentLv'", MyListView.class);
    target.infodetailUsercommentRl = Utils.findRequiredViewAsType(source, R.id.infodetail_usercomment_rl, "field 'infodetailUsercommentRl'", RelativeLayout.class);
    // The video player and the button that loads more comments.
    target.infodetailPlayer = Utils.findRequiredViewAsType(source, R.id.infodetail_player, "field 'infodetailPlayer'", MyVideoPlayer.class);
    target.commentMore = Utils.findRequiredViewAsType(source, R.id.comment_more, "field 'commentMore'", Button.class);
    // Loading/state layout, the comment edit bar, the root layout and the scroll view wrapping the
    // page.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.generalEditbar = Utils.findRequiredViewAsType(source, R.id.general_editbar, "field 'generalEditbar'", EditBar.class);
    target.generalRootLayout = Utils.findRequiredViewAsType(source, R.id.general_root_layout, "field 'generalRootLayout'", LinearLayout.class);
    target.generalScroll = Utils.findRequiredViewAsType(source, R.id.general_scroll, "field 'generalScroll'", ScrollView.class);
    // Praise count with its layout, then the share hint, share layout and the three share icons.
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.praiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praiseLayout'", RelativeLayout.class);
    target.shareTip = Utils.findRequiredViewAsType(source, R.id.share_tip, "field 'shareTip'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    target.shareCircle = Utils.findRequiredViewAsType(source, R.id.share_circle, "field 'shareCircle'", ImageView.class);
    target.shareWeixin = Utils.findRequiredViewAsType(source, R.id.share_weixin, "field 'shareWeixin'", ImageView.class);
    target.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", ImageView.class);
    // Top and bottom banner views.
    target.generalTopAdv = Utils.findRequiredViewAsType(source, R.id.general_top_adv, "field 'generalTopAdv'", SimpleBannerView.class);
    target.generalBottomAdv = Utils.findRequiredViewAsType(source, R.id.general_bottom_adv, "field 'generalBottomAdv'", SimpleBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed clear, throws here instead of nulling fields on a
    // missing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity object from holding its views after unbinding;
    // the list matches the constructor's assignments field for field.
    target.infodetailTitlebar = null;
    target.infodetailTitlenameTv = null;
    target.infodetailPublishdate = null;
    target.infodetailPublishhouse = null;
    target.infodetailAuthor = null;
    target.infodetailPublishRl = null;
    target.infodetailSummary = null;
    target.infodetailWebview = null;
    target.infodetailRelevantnewsTopline = null;
    target.infodetailRelevantnewsTitle = null;
    target.infodetailRelevantnewsBottomline = null;
    target.infodetailRelevantnewsLv = null;
    target.infodetailRelevantnewsRl = null;
    target.infodetailUsercommentTopline = null;
    target.infodetailUsercommentTitle = null;
    target.infodetailUsercommentCount = null;
    target.infodetailCommentCountRl = null;
    target.infodetailUsercommentBottomline = null;
    target.infodetailUsercommentLv = null;
    target.infodetailUsercommentRl = null;
    target.infodetailPlayer = null;
    target.commentMore = null;
    target.mLoadingLayout = null;
    target.generalEditbar = null;
    target.generalRootLayout = null;
    target.generalScroll = null;
    target.praiseNum = null;
    target.praiseLayout = null;
    target.shareTip = null;
    target.shareLayout = null;
    target.shareCircle = null;
    target.shareWeixin = null;
    target.shareQq = null;
    target.generalTopAdv = null;
    target.generalBottomAdv = null;

    // Dropping the target makes any later unbind fail the check above.
    this.target = null;
  }
}
