/*
 * Declares the callbacks NewLiveListPresenter uses to show loading, hide it, and show an empty
 * page, an error or the list.
 */
package com.elledor.webtv.module_live.teletext.newlivelist;

import com.elledor.webtv.commonlib.entity.live.NewLiveListBean;

/**
 * 直播首页
 */
public interface NewLiveListContract {

    interface NewLiveListView {
        void showLoading();

        void hideLoading();

        void showEmpty();

        void showLoadError();

        void showList(NewLiveListBean bean);
    }
}
