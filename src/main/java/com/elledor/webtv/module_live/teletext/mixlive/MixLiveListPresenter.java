/*
 * Requests one page of programmes of the given type for the configured site and maps each outcome
 * to exactly one view callback.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.MixListBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

import java.util.List;

/**
 * 节目列表，type为""全部、"1"电视、"2"广播；按上一页最后一个节目的ID分页，"0"为第一页
 */
public class MixLiveListPresenter {
    public MixLiveListContract.MixLiveView view;

    public MixLiveListPresenter(MixLiveListContract.MixLiveView view) {
        this.view = view;
    }

    public void getMixList(String lastId, String type) {
        // lastId "0" marks the first page; any other id is a later page.
        boolean isLoadMore = !"0".equals(lastId);
        EasyHttp.get(Url.GET_PROGRAM_LIST)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("type", type)
                .params("proId", lastId)
                .execute(new SimpleCallBack<List<MixListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // A later page's failure always goes to onLoadMoreError, whatever the
                        // code.
                        if (isLoadMore) {
                            view.onLoadMoreError("网络异常，加载失败！");
                        } else if (e.getCode() < 0) {
                            view.onNetError("网络异常，加载失败！");
                        } else {
                            view.onRefreshError("解析异常，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<MixListBean> list) {
                        // Null and empty lists are treated alike: on a later page they end the
                        // list with onLoadMoreFinish, on the first page they show no data.
                        if (list != null && !list.isEmpty()) {
                            view.showMixLists(list, isLoadMore);
                        } else if (isLoadMore) {
                            view.onLoadMoreFinish("没有更多了");
                        } else {
                            view.onNoData("暂无任何内容！");
                        }
                    }
                });
    }
}
