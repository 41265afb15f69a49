/*
 * Wires VideoNewsActivity's loading mask, comment bar, list, video player and coin views into its
 * fields when bound, and nulls them all on unbind.
 */
package com.elledor.webtv.module_news.news.video;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.coin.GoldCoinTimeView;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds VideoNewsActivity's loading mask, bottom bar, list, player and coin views, and clears
 * them on unbind.
 */
public class VideoNewsActivity_ViewBinding implements Unbinder {
  public VideoNewsActivity target;

  @UiThread
  public VideoNewsActivity_ViewBinding(VideoNewsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoNewsActivity_ViewBinding(VideoNewsActivity target, View source) {
    // Each lookup throws if its id is absent from the source view or the view has another type, so
    // the layout must contain all seven views.
    this.target = target;

    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.coinTimeView = Utils.findRequiredViewAsType(source, R.id.coin_time_view, "field 'coinTimeView'", GoldCoinTimeView.class);
    target.coinLoginTips = Utils.findRequiredViewAsType(source, R.id.coin_login_tips, "field 'coinLoginTips'", ImageView.class);
    target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewsActivity target = this.target;
    // A binding can be unbound once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree, including the player,
    // after unbind.
    target.loadMask = null;
    target.editbar = null;
    target.recyclerView = null;
    target.videoPlayer = null;
    target.coinTimeView = null;
    target.coinLoginTips = null;
    target.coinLayout = null;
  }
}
