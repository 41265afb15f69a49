/*
 * Connects SmallVideoDetailActivity's player, title bar and message text to views found by id, and
 * clears them again on unbind.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo;

import android.view.View;
import android.widget.TextView;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.huancui.R;

/**
 * Binds SmallVideoDetailActivity's views; unbind() clears them and may be called only once.
 */
public class SmallVideoDetailActivity_ViewBinding implements Unbinder {
  private SmallVideoDetailActivity target;

  @UiThread
  public SmallVideoDetailActivity_ViewBinding(SmallVideoDetailActivity target) {
    // Searches from the decor view, which covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoDetailActivity_ViewBinding(SmallVideoDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // stated class, such as a player that is not JCVideoPlayerStandard.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JCVideoPlayerStandard.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitlebarView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the null check above.
    this.target = null;

    target.videoPlayer = null;
    target.titleBar = null;
    target.textMessage = null;
  }
}
