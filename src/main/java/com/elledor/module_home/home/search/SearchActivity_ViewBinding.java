/*
 * Binds the news search screen's views into the activity's fields and sets them to null on unbind.
 * The screen has a search bar with a clear icon, a history area with its own list and clear
 * button, and a result list inside a refresh layout and loading mask. Every lookup is required, so
 * a missing id or a wrong type throws at bind time.
 */
package com.elledor.module_home.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds SearchActivity's search bar, history views, result list and its refresh layout and
 * loading mask, and clears them on unbind.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loadingMask, "field 'loadingMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    // The underscored names are the activity's own field names. The quoted names appear only in
    // the error raised when a lookup fails.
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.gosearch = Utils.findRequiredViewAsType(source, R.id.gosearch, "field 'gosearch'", TextView.class);
    target.cleartext = Utils.findRequiredViewAsType(source, R.id.cleartext, "field 'cleartext'", ImageView.class);
    target.history_recyclerView = Utils.findRequiredViewAsType(source, R.id.history_recyclerView, "field 'history_recyclerView'", RecyclerView.class);
    target.clear_history = Utils.findRequiredViewAsType(source, R.id.clear_history, "field 'clear_history'", ImageView.class);
    target.history_layout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'history_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingMask = null;
    target.refresh = null;
    target.listview = null;
    target.search_edit = null;
    target.gosearch = null;
    target.cleartext = null;
    target.history_recyclerView = null;
    target.clear_history = null;
    target.history_layout = null;
  }
}
