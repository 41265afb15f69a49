/*
 * Looks up five required views of LiveListFragment under the root view it is given, casts each to
 * its field's type and stores it on the fragment; unbind nulls the same fields. A missing id or a
 * view of another class makes the constructor throw with the field's name.
 */
package com.elledor.webtv.module_live.teletext.list;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds LiveListFragment's list, refresh layout, loading mask and title bar, and clears them on
 * unbind.
 */
public class LiveListFragment_ViewBinding implements Unbinder {
  public LiveListFragment target;

  /**
   * Fragments have no window, so the caller passes the fragment's inflated view as source.
   */
  @UiThread
  public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
    this.target = target;

    target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_live, "field 'mLiveRecyclerView'", ListView.class);
    target.mLliveRefresh = Utils.findRequiredViewAsType(source, R.id.live_list_refresh, "field 'mLliveRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mLoading'", LoadingLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFragment target = this.target;
    // Throws if unbind already ran, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveRecyclerView = null;
    target.mLliveRefresh = null;
    target.mLoading = null;
    target.mTitle = null;
    target.title_layout = null;
  }
}
