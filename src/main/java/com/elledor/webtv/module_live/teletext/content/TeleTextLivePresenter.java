/*
 * Fetches one page of live posts for a scene over EasyHttp. It maps results and failures onto the
 * view's separate first-page and load-more callbacks.
 */
package com.elledor.webtv.module_live.teletext.content;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

import java.util.List;

/**
 * 直播内容，按上一页最后一条的ID分页，"0"为第一页
 */
public class TeleTextLivePresenter implements TeleTextLiveContract.TeleTextLivePresenter {
    public TeleTextLiveContract.TeleTextLiveView view;

    public TeleTextLivePresenter(TeleTextLiveContract.TeleTextLiveView view) {
        this.view = view;
    }

    @Override
    public void getContent(String channelId, String lastId, boolean isLoadMore) {
        EasyHttp.get(Url.GET_TELETEXT_CONTENT)
                .params("sceneId", channelId)
                .params("lastId", lastId)
                .execute(new SimpleCallBack<List<TeleTextLiveBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Any failure while loading more goes to onLoadMoreError with the network
                        // text, whatever the code. On a first page, negative codes mean
                        // showNetError and others mean showError.
                        if (isLoadMore) {
                            view.onLoadMoreError("网络异常，加载失败！");
                        } else if (e.getCode() < 0) {
                            view.showNetError("网络异常，加载失败！");
                        } else {
                            view.showError("解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<TeleTextLiveBean> list) {
                        if (list != null && !list.isEmpty()) {
                            view.showList(list, isLoadMore);
                        } else if (isLoadMore) {
                            // An empty next page also uses onLoadMoreError, so the view can tell
                            // no-more from failure only by the message text.
                            view.onLoadMoreError("没有更多了");
                        } else {
                            view.showEmpty("暂无任何内容！");
                        }
                    }
                });
    }
}
