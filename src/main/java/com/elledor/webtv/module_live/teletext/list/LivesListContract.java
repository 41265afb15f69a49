/*
 * Declares the callbacks LivesListPresenter calls; isLoadMore is true when the request was for a
 * page after the first.
 */
package com.elledor.webtv.module_live.teletext.list;

import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;

import java.util.List;

/**
 * 直播间列表
 */
public interface LivesListContract {

    interface LiveListView {
        void showEmpty(boolean isLoadMore);

        void showError(String msg, boolean isLoadMore);

        void setList(List<LiveRoomBean> items, boolean isLoadMore);
    }
}
