/*
 * Wires a LiveRadioActivity to its views: the constructor looks up twenty views by id and stores
 * each in the activity's matching field, and unbind nulls those same fields. No click listeners
 * are attached here, so unbinding only drops view references. unbind may be called once per
 * binding.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds LiveRadioActivity's loading mask, cover, titles, programme-guide button, seek bar, player
 * buttons and times, and clears them on unbind.
 */
public class LiveRadioActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public LiveRadioActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched; the
   * content view must already be set or the required lookups fail.
   */
  @UiThread
  public LiveRadioActivity_ViewBinding(LiveRadioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRadioActivity_ViewBinding(LiveRadioActivity target, View source) {
    this.target = target;

    // Every lookup throws if source holds no view with that id or the view is not of the named
    // class; the quoted field name appears in that error.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.coverIcon = Utils.findRequiredViewAsType(source, R.id.coverIcon, "field 'coverIcon'", ImageView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.personNum, "field 'personNum'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.imageCover, "field 'imageCover'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", AppCompatSeekBar.class);
    target.playStatus = Utils.findRequiredViewAsType(source, R.id.playStatus, "field 'playStatus'", ImageView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.playTime, "field 'playTime'", TextView.class);
    target.previousBtn = Utils.findRequiredViewAsType(source, R.id.previousBtn, "field 'previousBtn'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", TextView.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRadioActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity before the fields are cleared, so this object no longer
    // refers to it.
    this.target = null;

    // After this, any access to these fields from the activity finds null, so code that may run
    // after unbind has to check them.
    target.loadMask = null;
    target.title = null;
    target.shareBtn = null;
    target.cover = null;
    target.coverIcon = null;
    target.coverLayout = null;
    target.txtTitle = null;
    target.personNum = null;
    target.menu = null;
    target.time = null;
    target.imageCover = null;
    target.seekBar = null;
    target.playStatus = null;
    target.playTime = null;
    target.previousBtn = null;
    target.nextBtn = null;
    target.backBtn = null;
    target.progressLayout = null;
    target.totalTime = null;
    target.playerLayout = null;
  }
}
