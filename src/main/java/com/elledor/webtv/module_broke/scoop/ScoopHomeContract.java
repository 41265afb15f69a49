/*
 * Defines what the scoop home page must show. The presenter calls these methods from its request
 * callbacks with topics, list pages and error messages.
 */
package com.elledor.webtv.module_broke.scoop;

import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

import java.util.List;

/**
 * 爆料首页：话题和话题下的爆料列表
 */
public interface ScoopHomeContract {

    interface ScoopHomeView {
        void showErrorPage(String message);

        void showEmptyPage(String message);

        void showFatalError(String message);

        void showToast(String message);

        void showLoadFailure(String message);

        void showServerError(String message);

        void showListError(String message);

        void showMessageToast(String message);

        void setTopics(List<ScoopTopicBean> itemList);

        /**
         * Called when a page comes back empty, with the lastId that was requested; lastId "0"
         * means the first page.
         */
        void onDataLoaded(String lastId, boolean isLoadMore);

        void onDataReset();

        void onPageVisible();

        void onPageInvisible();

        /**
         * Called only with a non-empty page; isLoadMore false means this is the first page of the
         * topic.
         */
        void appendItems(List<ScoopListBean> itemList, boolean isLoadMore);
    }
}
