/*
 * Butter Knife binding for FriendListFragment. The constructor finds four views under the given
 * root and stores them in the fragment's fields, and unbind sets them back to null. The root must
 * already be inflated, because each lookup is required and throws when its id is absent. unbind
 * may run only once.
 */
package com.elledor.webtv.module_user.share;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

/**
 * Binds FriendListFragment's count header, loading mask, list and refresh layout.
 */
public class FriendListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is what marks the bindings as cleared.
   */
  public FriendListFragment target;

  @UiThread
  public FriendListFragment_ViewBinding(final FriendListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.friendNum = Utils.findRequiredViewAsType(source, R.id.friend_num, "field 'friendNum'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails at the null check above instead of touching the
    // fragment again.
    this.target = null;

    target.friendNum = null;
    target.mLoadingLayout = null;
    target.recyclerView = null;
    target.refresh = null;
  }
}
