/*
 * Finds LiveListActivity's views in its window and stores them on the activity, wiring both title
 * buttons to the activity's single onViewClicked handler; unbind undoes both. The two clickable
 * views are also kept here, because unbind must remove their listeners after it has nulled the
 * activity's fields.
 */
package com.elledor.webtv.module_live.teletext.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds LiveListActivity's list, title bar, refresh layout and loading mask, sends the title
 * buttons' taps to onViewClicked, and clears them on unbind.
 */
public class LiveListActivity_ViewBinding implements Unbinder {
  public LiveListActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View titleLeftView;

  private View titleRightView;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(final LiveListActivity target, View source) {
    this.target = target;

    // Each clickable view is fetched untyped first, so the same object can receive the listener
    // and then be cast into the field.
    View view;
    target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recycler_view, "field 'mLiveRecyclerView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener filters out rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons reach the same handler with the tapped view, so onViewClicked has to tell
        // them apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_label, "field 'mTitle'", TextView.class);
    target.mLliveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'mLliveRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveRecyclerView = null;
    target.titleLeft = null;
    target.titleRight = null;
    target.mTitle = null;
    target.mLliveRefresh = null;
    target.mLoading = null;

    // The listeners capture the activity, so leaving them on the views would keep it reachable
    // after unbind.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
