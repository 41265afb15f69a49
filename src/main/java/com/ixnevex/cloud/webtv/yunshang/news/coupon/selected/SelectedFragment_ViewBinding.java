/*
 * Binds the selection fragment's loading layout, list and refresh layout to its fields by view ID,
 * and clears them again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SelectedFragment_ViewBinding<T extends SelectedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent from the source view or
    // the view has another type, so a layout change shows up here at bind time.
    target.mSelectLoading = Utils.findRequiredViewAsType(source, R.id.select_loading, "field 'mSelectLoading'", LoadingLayout.class);
    target.mSelectRecclerview = Utils.findRequiredViewAsType(source, R.id.select_recyclerview, "field 'mSelectRecclerview'", RecyclerView.class);
    target.mSelectRefresh = Utils.findRequiredViewAsType(source, R.id.select_refresh, "field 'mSelectRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once per binding; a second call throws, because the target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectLoading = null;
    target.mSelectRecclerview = null;
    target.mSelectRefresh = null;

    this.target = null;
  }
}
