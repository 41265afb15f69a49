/*
 * Declares the callbacks the video news detail screen implements; VideoNewsPresenter reports
 * detail, collect, comment and coin results through them.
 */
package com.elledor.webtv.module_news.news.video;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;

/**
 * 视频新闻详情
 */
public interface VideoNewsContract {

    interface VideoNewsView {
        void showLoading(String msg);

        void onLoadFailed(String msg);

        /**
         * Called when cancelling a collect fails, with either the server's message or a fixed
         * network text.
         */
        void onRequestFailed(String msg);

        /**
         * 详情：网络异常或加载失败
         */
        void showError(String msg);

        /**
         * 详情：没有内容
         */
        void showEmpty(String msg);

        void onCommentFailed(String msg);

        void onCommentSuccess(String msg);

        /**
         * 收藏失败（如已收藏过）
         */
        void onCollectFailed(String msg);

        void onCollectCancelled();

        void showNewsDetail(NormalNewsBean news);

        /**
         * Receives the coin granted by VideoNewsPresenter.gainCoin, for example after a comment.
         */
        void onCommentCoinReward(CoinBean coinBean);

        /**
         * Receives the coin granted by VideoNewsPresenter.gainTimeCoin once a watch-time lap
         * completes.
         */
        void onCoinGained(CoinBean coinBean);

        /**
         * 今天的观看金币已领完
         */
        void onCoinStopped(String msg);

        /**
         * 不需提示用户的失败
         */
        void showMessage(String msg);

        /**
         * 收藏、取消收藏的请求结束
         */
        void hideLoadingDialog();
    }
}
