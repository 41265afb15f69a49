/*
 * Binds the wallet list fragment's refresh layout, RecyclerView and loading mask from its root
 * view, and clears them on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.user.money;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class MoneyFragment_ViewBinding implements Unbinder {
  private MoneyFragment target;

  @UiThread
  public MoneyFragment_ViewBinding(MoneyFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view has another type, so
    // layout changes must keep these ids and types.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadingMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyFragment target = this.target;
    // unbind may run only once. The target is nulled after the first call, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recyclerView = null;
    target.loadingMask = null;
  }
}
