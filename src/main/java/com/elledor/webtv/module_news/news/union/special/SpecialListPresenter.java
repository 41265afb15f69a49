/*
 * Loads the topics under one special-topic column for a list screen. loadUnionList first tells the
 * view a load started, then sends one GET with the site id, site name, type 0 and the column id.
 * Both callbacks end the load state first, then show the list or turn the failure into an empty,
 * network or parse message.
 */
package com.elledor.webtv.module_news.news.union.special;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;

import java.util.List;

/**
 * 专题栏目下的专题（子栏目）
 */
public class SpecialListPresenter {
    public SpecialListContract.SpecialView view;

    public SpecialListPresenter(SpecialListContract.SpecialView view) {
        this.view = view;
    }

    public void loadUnionList(String unionId) {
        view.onLoadStart();
        EasyHttp.get(Url.GET_TOWN_LIST)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("tagName", ChannelConfig.SITE_NAME)
                .params("type", "0")
                .params("setions", unionId)
                .execute(new SimpleCallBack<List<UnionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        view.onLoadEnd();
                        // Code 202 means no content and a negative code is a network failure; any
                        // other code, including 0 or for example 500, is reported as a parse
                        // error.
                        if (e.getCode() == 202) {
                            view.showEmpty("暂无任何内容！");
                        } else if (e.getCode() < 0) {
                            view.showNetworkError("网络异常，加载失败！");
                        } else {
                            view.showError("解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<UnionBean> unionList) {
                        view.onLoadEnd();
                        // A null or empty list is shown as the empty page, so showUnionList is
                        // only called with at least one item.
                        if (unionList != null && !unionList.isEmpty()) {
                            view.showUnionList(unionList);
                        } else {
                            view.showEmpty("暂无任何内容！");
                        }
                    }
                });
    }
}
