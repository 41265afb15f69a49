/*
 * Looks up the five views SpecialListFragment uses inside a given root view and stores them in its
 * fields, then nulls those fields on unbind so the fragment no longer holds views once its view is
 * gone.
 */
package com.elledor.webtv.module_news.news.union.special;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds SpecialListFragment's title bar, list, refresh layout and loading mask, and clears them on
 * unbind.
 */
public class SpecialListFragment_ViewBinding implements Unbinder {
  public SpecialListFragment target;

  @UiThread
  public SpecialListFragment_ViewBinding(SpecialListFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialListFragment target = this.target;
    // Because target is cleared on the next line, a second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.refresh = null;
    target.listview = null;
    target.barlayout = null;
    target.loadMask = null;
  }
}
