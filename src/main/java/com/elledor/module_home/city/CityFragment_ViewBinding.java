/*
 * Finds each view the city fragment needs under the given root and assigns it into the fragment's
 * fields. unbind later sets those same fields to null. The constructor has to run after the layout
 * is inflated, because every lookup is required and throws if an id is absent or its view has
 * another type. unbind can run only once: the target reference is cleared first, so a second call
 * throws.
 */
package com.elledor.module_home.city;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;
import com.elledor.webtv.commonlib.utils.view.MyGridView;
import com.elledor.webtv.commonlib.utils.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds CityFragment's title, refresh layout, menu grids, loading mask and weather views, and
 * clears them on unbind.
 */
public class CityFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public CityFragment target;

  @UiThread
  public CityFragment_ViewBinding(CityFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id and casts it to the given class. The
    // quoted field name appears only in the error raised when that fails.
    target.mCityTitle = Utils.findRequiredViewAsType(source, R.id.city_title, "field 'mCityTitle'", LinearLayout.class);
    target.cityRefresh = Utils.findRequiredViewAsType(source, R.id.city_refresh, "field 'cityRefresh'", SmartRefreshLayout.class);
    target.cityHeaderGv = Utils.findRequiredViewAsType(source, R.id.city_header_gv, "field 'cityHeaderGv'", MyGridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.cityLoadmask = Utils.findRequiredViewAsType(source, R.id.city_loadmask, "field 'cityLoadmask'", LoadingLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.currentTemperature = Utils.findRequiredViewAsType(source, R.id.currentTemperature, "field 'currentTemperature'", TextView.class);
    target.weatherLayout = Utils.findRequiredViewAsType(source, R.id.weatherLayout, "field 'weatherLayout'", RelativeLayout.class);
    target.weatherWind = Utils.findRequiredViewAsType(source, R.id.weatherWind, "field 'weatherWind'", TextView.class);
    target.weatherWindPower = Utils.findRequiredViewAsType(source, R.id.weatherWindPower, "field 'weatherWindPower'", TextView.class);
    target.weatherWaterPower = Utils.findRequiredViewAsType(source, R.id.weatherWaterPower, "field 'weatherWaterPower'", TextView.class);
    target.weatherWater = Utils.findRequiredViewAsType(source, R.id.weatherWater, "field 'weatherWater'", TextView.class);
    target.weatherState = Utils.findRequiredViewAsType(source, R.id.weatherState, "field 'weatherState'", TextView.class);
    target.weatherUpdateTime = Utils.findRequiredViewAsType(source, R.id.weatherUpdateTime, "field 'weatherUpdateTime'", TextView.class);
    target.weatherUpdate = Utils.findRequiredViewAsType(source, R.id.weatherUpdate, "field 'weatherUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityFragment target = this.target;
    // Guards against a double unbind: the target is read and cleared before the fields, so a
    // second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the fragment's references to the old view tree, so that
    // tree is not held through the fragment after unbind.
    target.mCityTitle = null;
    target.cityRefresh = null;
    target.cityHeaderGv = null;
    target.listView = null;
    target.cityLoadmask = null;
    target.location = null;
    target.currentTemperature = null;
    target.weatherLayout = null;
    target.weatherWind = null;
    target.weatherWindPower = null;
    target.weatherWaterPower = null;
    target.weatherWater = null;
    target.weatherState = null;
    target.weatherUpdateTime = null;
    target.weatherUpdate = null;
  }
}
