/*
 * View callbacks for the teletext live list. Each one carries isLoadMore so the view can tell a
 * first-page result from a next-page one.
 */
package com.elledor.webtv.module_live.teletext;

import com.elledor.webtv.commonlib.entity.live.TeleTextBean;

import java.util.List;

/**
 * 图文直播列表
 */
public interface TeleTextListContract {

    interface TeleTextListView {
        void showList(List<TeleTextBean> items, boolean isLoadMore);

        void showLoadError(String message, boolean isLoadMore);

        void showError(String errorMsg, boolean isLoadMore);

        void showEmpty(String emptyMsg, boolean isLoadMore);
    }
}
