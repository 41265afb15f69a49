/*
 * Loads the city menu for the current site and channel and reports the outcome to the view.
 * getData brackets each request with onDataStart and onDataEnd. It then either shows the data and
 * marks the refresh done, or picks one of three failure states. Only after the first successful
 * load does it ask the view to request location permission.
 */
package com.elledor.module_home.city;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.home.CityBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;

/**
 * 城事菜单；第一次取到菜单后申请定位权限以显示天气
 */
public class CityPresenter {
    public CityContract.CityView view;
    /**
     * Set on the first success so that later refreshes do not ask for location permission again.
     * It applies per presenter instance.
     */
    public boolean locationRequested;

    public CityPresenter(CityContract.CityView view) {
        this.view = view;
    }

    public void getData() {
        view.onDataStart();
        EasyHttp.get(Url.GET_CITY)
                .params("tagName", ChannelConfig.SITE_NAME)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .execute(new SimpleCallBack<CityBean>() {
                    @Override
                    public void onError(ApiException e) {
                        view.onDataEnd();
                        // Code 202 shows the empty state and any negative code shows the network
                        // retry message; every other code shows the general failure. For example,
                        // -1 gives the network message and 500 the general one.
                        if (e.getCode() == 202) {
                            view.showEmptyState("暂无内容");
                        } else if (e.getCode() < 0) {
                            view.showNetworkErrorState("网络异常，点击重试");
                        } else {
                            view.showErrorState("数据获取失败，点击重试");
                        }
                    }

                    @Override
                    public void onSuccess(CityBean cityBean) {
                        view.onDataEnd();
                        view.showCityData(cityBean);
                        view.onDataRefreshed();
                        if (!locationRequested) {
                            locationRequested = true;
                            view.requestLocationPermission();
                        }
                    }
                });
    }
}
