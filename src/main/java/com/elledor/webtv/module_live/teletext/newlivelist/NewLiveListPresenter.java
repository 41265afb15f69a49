/*
 * Loads the live home list for the configured site and takes the view through one cycle: loading
 * is shown, then an error, an empty page or the list.
 */
package com.elledor.webtv.module_live.teletext.newlivelist;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.NewLiveListBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;

/**
 * 直播首页的节目、图文直播和互动直播
 */
public class NewLiveListPresenter {
    public NewLiveListContract.NewLiveListView view;

    public NewLiveListPresenter(NewLiveListContract.NewLiveListView view) {
        this.view = view;
    }

    public void loadData() {
        view.showLoading();
        // The site name and the numeric site id from CommonUtils go out as query parameters, with
        // the id sent as its decimal string.
        EasyHttp.get(Url.GET_NEWLIVE_LIST)
                .params("tagName", ChannelConfig.SITE_NAME)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .execute(new SimpleCallBack<NewLiveListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Loading is hidden first on both reply paths, so each reply closes it.
                        view.hideLoading();
                        view.showLoadError();
                    }

                    @Override
                    public void onSuccess(NewLiveListBean bean) {
                        view.hideLoading();
                        // Only a null bean counts as empty; any non-null bean goes to showList
                        // whatever it holds.
                        if (bean == null) {
                            view.showEmpty();
                        } else {
                            view.showList(bean);
                        }
                    }
                });
    }
}
