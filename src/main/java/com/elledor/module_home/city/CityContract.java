/*
 * Declares the callbacks CityPresenter drives while loading the city menu: the data, three failure
 * states, loading start and end, refresh finished and the location-permission request.
 */
package com.elledor.module_home.city;

import com.elledor.webtv.commonlib.entity.home.CityBean;

/**
 * 城事
 */
public interface CityContract {

    interface CityView {
        void showCityData(CityBean cityBean);

        void showNetworkErrorState(String msg);

        void showErrorState(String msg);

        void showEmptyState(String msg);

        void onDataStart();

        void onDataEnd();

        void onDataRefreshed();

        void requestLocationPermission();
    }
}
