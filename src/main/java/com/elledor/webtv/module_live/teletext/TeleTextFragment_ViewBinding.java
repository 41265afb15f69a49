/*
 * Looks up TeleTextFragment's view fields in a given root view, assigns them directly, and clears
 * them again on unbind. Each lookup fails fast if the id is missing or the view has another type,
 * and unbind may run only once.
 */
package com.elledor.webtv.module_live.teletext;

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
 * Binds TeleTextFragment's list, refresh layout, loading mask and title bar, and clears them on unbind.
 */
public class TeleTextFragment_ViewBinding implements Unbinder {
  public TeleTextFragment target;

  @UiThread
  public TeleTextFragment_ViewBinding(TeleTextFragment target, View source) {
    this.target = target;

    // Ids and field names match one to one here. The quoted name only appears in the error raised
    // when a lookup fails. Every bound field must stay non-private for these direct assignments.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a later unbind hits the null check above and throws.
    this.target = null;

    target.loadMask = null;
    target.listview = null;
    target.refresh = null;
    target.barlayout = null;
    target.mTitle = null;
  }
}
