/*
 * The constructor receives the fragment's root view as source, finds each field's view there by id
 * and casts it to the field's type. Each lookup is required: a missing or wrongly typed view
 * throws, quoting the field description passed in.
 */
package com.elledor.webtv.module_news.news.newslist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds NewListFragment's list, refresh layout and loading mask, and clears them on unbind.
 */
public class NewListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared.
   */
  public NewListFragment target;

  @UiThread
  public NewListFragment_ViewBinding(NewListFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
