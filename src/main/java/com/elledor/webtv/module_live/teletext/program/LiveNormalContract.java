/*
 * Callbacks LiveNormalPresenter drives for a programme page: the detail, three kinds of load
 * failure, a replay URL, a toast, and cancel when no replay can be played.
 */
package com.elledor.webtv.module_live.teletext.program;

import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;

/**
 * 节目播放
 */
public interface LiveNormalContract {

    interface LiveNormalView {
        void showProgramDetail(ProgramDetailBean detail);

        void showEmpty(String msg);

        void showNetworkError(String msg);

        void showError(String msg);

        /**
         * 回看地址
         */
        void showPlayUrl(String url);

        void showToast(String msg);

        /**
         * 没有可播放的回看，放弃切换
         */
        void cancel();
    }
}
