/*
 * Declares the callbacks MixLiveListPresenter calls; each request ends in one of them, picked by
 * first or later page, failure or success, and whether the list came back empty.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

import com.elledor.webtv.commonlib.entity.live.MixListBean;

import java.util.List;

/**
 * 电视、广播节目列表
 */
public interface MixLiveListContract {

    interface MixLiveView {
        void onNetError(String message);

        void onRefreshError(String message);

        void onNoData(String message);

        void showMixLists(List<MixListBean> showData, boolean isLoadMore);

        /**
         * 没有更多了
         */
        void onLoadMoreFinish(String message);

        void onLoadMoreError(String message);
    }
}
