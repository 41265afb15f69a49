/*
 * Callbacks that the teletext live detail screen exposes: rendering the loaded bean, load errors
 * and the empty state, toasts and notices, praise count, coin rewards, and follow results.
 */
package com.elledor.webtv.module_live.teletext.detail;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;

/**
 * 图文直播详情
 */
public interface TeleTextContract {

    interface TeleTextView {
        void renderTeleText(TeleTextBean bean);

        void showLoadError(String error);

        void showEmpty(String empty);

        void showToast(String msg);

        void onNotice(String msg);

        void showContent(String content);

        void onDataCleared();

        void onCoinReward(CoinBean coinBean);

        void setPraiseNum(String love);

        void onFollowSuccess(String msg);

        void onFollowFailed(String msg);

        /**
         * Unlike onFollowSuccess and onFollowFailed, the scene variants also pass sceneId to say
         * which scene changed.
         */
        void onSceneFollow(String msg, String sceneId);

        void onSceneUnfollow(String msg, String sceneId);
    }
}
