/*
 * Binds the live page's video player, title, summary, share button and loading mask to the
 * activity's fields by view ID, and nulls them on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class LiveNormalActivity_ViewBinding<T extends LiveNormalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveNormalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its ID is absent or the view has another type, so
    // these IDs must exist in the activity's layout.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;
    target.title = null;
    target.summary = null;
    target.shareBtn = null;
    target.loadMask = null;

    this.target = null;
  }
}
