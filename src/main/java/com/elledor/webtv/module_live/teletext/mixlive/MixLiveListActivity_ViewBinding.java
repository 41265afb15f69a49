/*
 * Finds MixLiveListActivity's five required views in its window, casts each to its field's type
 * and stores it on the activity; unbind nulls them again. A missing id or a view of another class
 * makes the constructor throw with the field's name, and a second unbind throws too.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds MixLiveListActivity's list, loading mask, refresh layout, back button and title, and clears
 * them on unbind.
 */
public class MixLiveListActivity_ViewBinding implements Unbinder {
  public MixLiveListActivity target;

  @UiThread
  public MixLiveListActivity_ViewBinding(MixLiveListActivity target) {
    // Searches from the decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MixLiveListActivity_ViewBinding(MixLiveListActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Only the field is bound; no click listener is attached to backBtn here.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MixLiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.listview = null;
    target.loadMask = null;
    target.refresh = null;
    target.backBtn = null;
    target.mTitle = null;
  }
}
