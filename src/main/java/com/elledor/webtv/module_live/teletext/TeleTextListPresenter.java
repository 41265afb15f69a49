/*
 * Loads one page of teletext lives for the current site and type over EasyHttp and reports the
 * outcome to its view.
 */
package com.elledor.webtv.module_live.teletext;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

import java.util.List;

/**
 * 图文直播列表，按上一页最后一场直播的ID分页，"0"为第一页
 */
public class TeleTextListPresenter {
    public TeleTextListContract.TeleTextListView view;

    public TeleTextListPresenter(TeleTextListContract.TeleTextListView view) {
        this.view = view;
    }

    public void loadList(String lastId, String type) {
        // Paging is inferred from lastId: only the exact string "0" is a first page, so null or
        // any other id counts as load more.
        boolean isLoadMore = !"0".equals(lastId);
        EasyHttp.get(Url.GET_TELETEXT_LIST)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("sceneId", lastId)
                .params("type", type)
                .execute(new SimpleCallBack<List<TeleTextBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Negative codes go to showError with the network text; zero or positive
                        // codes go to showLoadError with the parse text.
                        if (e.getCode() < 0) {
                            view.showError("网络异常，加载失败！", isLoadMore);
                        } else {
                            view.showLoadError("解析出错，加载失败！", isLoadMore);
                        }
                    }

                    @Override
                    public void onSuccess(List<TeleTextBean> list) {
                        if (list != null && !list.isEmpty()) {
                            view.showList(list, isLoadMore);
                        } else {
                            // Example: lastId "0" with a null or empty list calls showEmpty with
                            // the nothing-yet text and false. A later page gets the no-more text
                            // and true.
                            view.showEmpty(isLoadMore ? "没有更多了" : "暂无任何内容！", isLoadMore);
                        }
                    }
                });
    }
}
