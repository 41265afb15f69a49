/*
 * Binds TeleTextLiveFragment's post list, loading mask and refresh layout from a given root view
 * and nulls them on unbind. Lookups throw on a missing id or wrong type, and unbinding twice
 * throws.
 */
package com.elledor.webtv.module_live.teletext.content;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds TeleTextLiveFragment's post list, loading mask and refresh layout, and clears them on unbind.
 */
public class TeleTextLiveFragment_ViewBinding implements Unbinder {
  public TeleTextLiveFragment target;

  @UiThread
  public TeleTextLiveFragment_ViewBinding(TeleTextLiveFragment target, View source) {
    this.target = target;

    // Underscored ids map to camel-case fields, such as teletext_recycle_view to
    // teletextRecycleView. The fields must stay non-private since they are assigned directly.
    target.teletextRecycleView = Utils.findRequiredViewAsType(source, R.id.teletext_recycle_view, "field 'teletextRecycleView'", RecyclerView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", LoadingLayout.class);
    target.liveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'liveRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teletextRecycleView = null;
    target.liveLayout = null;
    target.liveRefresh = null;
  }
}
