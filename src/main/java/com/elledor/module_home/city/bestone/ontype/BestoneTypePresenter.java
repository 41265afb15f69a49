/*
 * Fetches the directory entries of one type for the current site and hands them to the activity. A
 * 202 error counts as an empty result, so the activity gets an empty list instead of an error. Any
 * other failure shows a retry message.
 */
package com.elledor.module_home.city.bestone.ontype;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按类型获取便民目录
 */
public class BestoneTypePresenter implements BestoneTypeContract.BestoneTypePresenter {
    private static final String TYPE_LIST = "http://conf.appserver.example/App_Config/bestone/typeList";
    /**
     * Typed as the concrete activity rather than the contract view, so results go straight to the
     * activity's methods.
     */
    public BestoneTypeActivity view;

    public BestoneTypePresenter(BestoneTypeActivity view) {
        this.view = view;
    }

    @Override
    public void getTypeList(String typeId) {
        // typeId is sent unchanged. The site id is read from the shared CommonUtils instance each
        // time a request is made.
        EasyHttp.get(TYPE_LIST)
                .params("typeId", typeId)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .execute(new SimpleCallBack<List<BestoneItemTypeBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            view.setTypeList(new ArrayList<>());
                        } else {
                            view.showError("获取失败，点击重试");
                        }
                    }

                    @Override
                    public void onSuccess(List<BestoneItemTypeBean> data) {
                        view.setTypeList(data);
                    }
                });
    }
}
