/*
 * Contract between the live-content page and its presenter. getContent asks for the page of posts
 * after lastId in a channel, and the view callbacks keep first-page outcomes apart from load-more
 * ones.
 */
package com.elledor.webtv.module_live.teletext.content;

import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;

import java.util.List;

/**
 * 图文直播的直播内容
 */
public interface TeleTextLiveContract {

    interface TeleTextLiveView {
        void showList(List<TeleTextLiveBean> items, boolean isLoadMore);

        void showError(String msg);

        void onLoadMoreError(String msg);

        void showEmpty(String msg);

        void showNetError(String msg);
    }

    interface TeleTextLivePresenter {
        void getContent(String channelId, String lastId, boolean isLoadMore);
    }
}
