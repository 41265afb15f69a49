/*
 * Wires the activity's views by id into its fields, using the window's decor view as the root when
 * none is given. Every lookup is required and throws, naming the field, if the id is absent or the
 * view has another type. unbind may run once only.
 */
package com.elledor.webtv.module_news.news.newslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds NewsListActivity's loading mask, refresh layout, title, list and back button, and clears
 * them on unbind.
 */
public class NewsListActivity_ViewBinding implements Unbinder {
  public NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // The decor view is the top of the window hierarchy, so every id in the activity's content can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The listview field is bound from the id list, not listview, unlike the fragment's binding.
    target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", RecyclerView.class);
    // backBtn comes from the id icon_back.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMask = null;
    target.refresh = null;
    target.title = null;
    target.listview = null;
    target.backBtn = null;
  }
}
