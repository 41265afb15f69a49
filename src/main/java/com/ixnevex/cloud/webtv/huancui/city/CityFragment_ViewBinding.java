/*
 * ButterKnife binding for CityFragment. The constructor looks up the five annotated views in the
 * inflated layout and writes them into the fragment's fields, and unbind clears those fields
 * again. ButterKnife.bind in onCreateView creates it.
 */
package com.ixnevex.cloud.webtv.huancui.city;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class CityFragment_ViewBinding<T extends CityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, naming the
    // field in the message.
    target.cityFragmentLv = Utils.findRequiredViewAsType(source, R.id.city_fragment_lv, "field 'cityFragmentLv'", ListView.class);
    target.cityRefresh = Utils.findRequiredViewAsType(source, R.id.city_refresh, "field 'cityRefresh'", QRefreshLayout.class);
    target.cityLoadmask = Utils.findRequiredViewAsType(source, R.id.city_loadmask, "field 'cityLoadmask'", LoadingLayout.class);
    target.cityHeaderGv = Utils.findRequiredViewAsType(source, R.id.city_header_gv, "field 'cityHeaderGv'", GridView.class);
    target.cityTitlebar = Utils.findRequiredViewAsType(source, R.id.city_titlebar, "field 'cityTitlebar'", TitlebarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityFragmentLv = null;
    target.cityRefresh = null;
    target.cityLoadmask = null;
    target.cityHeaderGv = null;
    target.cityTitlebar = null;

    this.target = null;
  }
}
