/*
 * Looks up the news detail screen's views by ID in a source view and stores them in the activity's
 * fields, then clears those fields on unbind. Construct it once the content view exists; unbind
 * must come after that, and only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;
import com.weavey.loading.lib.LoadingLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class JLNewsDetailActivity_ViewBinding<T extends JLNewsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JLNewsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if an ID is absent or the view has
    // another type, so every one of these IDs must exist in the layout; these first two are the
    // toolbar and its title text.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Article header texts: summary, original writer and publish date.
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.originWriter = Utils.findRequiredViewAsType(source, R.id.origin_writer, "field 'originWriter'", TextView.class);
    target.publishDate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'publishDate'", TextView.class);
    // The share targets, all bound as text views.
    target.shareCircle = Utils.findRequiredViewAsType(source, R.id.share_circle, "field 'shareCircle'", TextView.class);
    target.shareWechat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'shareWechat'", TextView.class);
    target.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", TextView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    // The content area: web view, headline text, video player, loading mask and a linear layout.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_news, "field 'mTitle'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because the target reference is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled so the activity no longer holds the views once unbound.
    target.toolbarLayout = null;
    target.toolbarTitle = null;
    target.summary = null;
    target.originWriter = null;
    target.publishDate = null;
    target.shareCircle = null;
    target.shareWechat = null;
    target.shareQq = null;
    target.scan = null;
    target.webview = null;
    target.mTitle = null;
    target.videoPlayer = null;
    target.loadMask = null;
    target.webLayout = null;

    this.target = null;
  }
}
