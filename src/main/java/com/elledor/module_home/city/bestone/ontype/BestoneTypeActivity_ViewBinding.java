/*
 * Binds the directory-by-type screen's views into the activity's fields and releases them on
 * unbind. The one-argument constructor searches the activity window's decor view, so it has to be
 * used after the content view is set; the two-argument form accepts any root. Every lookup is
 * required, so a missing id or a wrong view type fails at bind time.
 */
package com.elledor.module_home.city.bestone.ontype;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;
import com.elledor.module_home.utils.IndexBarView;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds BestoneTypeActivity's title bar, both lists, search box, index bar and loading mask, and
 * clears them on unbind.
 */
public class BestoneTypeActivity_ViewBinding implements Unbinder {
  public BestoneTypeActivity target;

  @UiThread
  public BestoneTypeActivity_ViewBinding(BestoneTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BestoneTypeActivity_ViewBinding(BestoneTypeActivity target, View source) {
    this.target = target;

    // The full list and the search-result list are both bound here. The layout must contain each
    // id with the matching view type, or binding throws.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.alllist = Utils.findRequiredViewAsType(source, R.id.alllist, "field 'alllist'", RecyclerView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.searchClear, "field 'searchClear'", ImageView.class);
    target.indexbar = Utils.findRequiredViewAsType(source, R.id.indexbar, "field 'indexbar'", IndexBarView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", RecyclerView.class);
    target.gosearch = Utils.findRequiredViewAsType(source, R.id.gosearch, "field 'gosearch'", ImageView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestoneTypeActivity target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.alllist = null;
    target.searchText = null;
    target.searchClear = null;
    target.indexbar = null;
    target.searchList = null;
    target.gosearch = null;
    target.loadMask = null;
  }
}
