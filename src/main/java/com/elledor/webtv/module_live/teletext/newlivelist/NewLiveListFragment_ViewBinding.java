/*
 * Wires a NewLiveListFragment to its views: the constructor looks up six views in source by id and
 * stores them in the fragment's fields, and gives the back button a click listener that calls the
 * fragment's onViewClicked. unbind reverses this by nulling those fields and removing the
 * listener, and may be called only once.
 */
package com.elledor.webtv.module_live.teletext.newlivelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds NewLiveListFragment's loading mask, refresh layout, list and title bar, sends the back
 * button's tap to onViewClicked, and clears them on unbind.
 */
public class NewLiveListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a second call.
   */
  public NewLiveListFragment target;

  /**
   * Kept separately so unbind can remove the listener even after the fragment's backBtn field has
   * been nulled.
   */
  private View backBtnView;

  @UiThread
  public NewLiveListFragment_ViewBinding(final NewLiveListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or the view is of another type; the
    // quoted text names the field in that error.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.newliveRecycleview = Utils.findRequiredViewAsType(source, R.id.newlive_recycleview, "field 'newliveRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMask = null;
    target.refreshLayout = null;
    target.newliveRecycleview = null;
    target.backBtn = null;
    target.titleLayout = null;
    target.mTitle = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
