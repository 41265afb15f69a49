/*
 * Wires a LiveVideoActivity to its views: the constructor looks up ten views by id, including the
 * video player, a day ListView and a programme RecyclerView, and stores each in the activity's
 * matching field. unbind nulls the same fields and may run only once.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.elledor.webtv.module_live.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds LiveVideoActivity's loading masks, title, visit count, share button, summary, player, day
 * list and programme list, and clears them on unbind.
 */
public class LiveVideoActivity_ViewBinding implements Unbinder {
  public LiveVideoActivity target;

  @UiThread
  public LiveVideoActivity_ViewBinding(LiveVideoActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVideoActivity_ViewBinding(LiveVideoActivity target, View source) {
    this.target = target;

    // Two loading layouts are bound, contentMask and loadMask, from two different ids; they are
    // distinct views, not aliases.
    target.contentMask = Utils.findRequiredViewAsType(source, R.id.contentMask, "field 'contentMask'", LoadingLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.scanNum = Utils.findRequiredViewAsType(source, R.id.scanNum, "field 'scanNum'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    // The player is bound by its concrete QYVideoPlayer class, so the layout must use that class
    // or the cast fails.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", QYVideoPlayer.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'menuLayout'", LinearLayout.class);
    target.menuListView = Utils.findRequiredViewAsType(source, R.id.menuListView, "field 'menuListView'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoActivity target = this.target;
    // Throws on a second call because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are dropped; the views and the player are not stopped or released
    // here.
    target.contentMask = null;
    target.title = null;
    target.scanNum = null;
    target.shareBtn = null;
    target.summary = null;
    target.videoPlayer = null;
    target.loadMask = null;
    target.menuLayout = null;
    target.menuListView = null;
    target.recyclerView = null;
  }
}
