/*
 * Binds a Town2ListFragment's RecyclerView field to the recyclerView id inside a given root view,
 * and clears that field again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class Town2ListFragment_ViewBinding<T extends Town2ListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public Town2ListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the source view has no recyclerView id, or if the view there is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding, because target is set to null below and a second call
    // trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
