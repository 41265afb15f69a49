/*
 * Lists the callbacks NormalNewsPresenter makes to the news detail page: detail loading, ads,
 * comments, favourites, likes and coin rewards. Each request ends in exactly one of these calls,
 * chosen from its result or its error code.
 */
package com.elledor.webtv.module_news.news.normal;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;

import java.util.List;

/**
 * 普通新闻详情
 */
public interface NormalNewsContract {

    interface NormalView {
        /**
         * The presenter uses showToast when cancelling a like fails and showErrorToast when a like
         * fails.
         */
        void showToast(String msg);

        void showErrorToast(String msg);

        /**
         * 详情：网络异常
         */
        void showNetError(String error);

        /**
         * 详情：没有内容或加载失败
         */
        void showError(String error);

        /**
         * 收藏成功
         */
        void onRequestDone();

        /**
         * 不需提示用户的失败
         */
        void onEmptyMessage(String msg);

        /**
         * 收藏失败（如已收藏过）
         */
        void onCollectFailed(String msg);

        void onCancelCollectFailed(String msg);

        /**
         * hideAdvs is called on both an error and an empty ad list; showAdvs gets a non-empty list
         * only.
         */
        void hideAdvs();

        void showAdvs(List<AdvHomeBean> advBeans);

        void onPraiseSuccess();

        void onCoinReward(CoinBean coinBean);

        void onUnpraised();

        void onCollectCanceled();

        void showNewsDetail(NormalNewsBean normalNews);

        /**
         * Receives an empty list, not null, when there are no comments or the server answers with
         * its no-content code.
         */
        void showComments(List<NormalNewsBean.ArticleComment> articleComments);

        /**
         * 0 评论加载失败，1 没有评论
         */
        void showCommentState(int status, String msg);

        /**
         * Receives the coin returned by gainCoin, whatever action name was passed.
         */
        void onCommentCoin(CoinBean coinBean);

        /**
         * The message is the server's when its error code is positive, otherwise a generic network
         * message.
         */
        void onSubmitFailed(String msg);

        void onCommentSuccess(String msg);

        /**
         * 今天的阅读金币已领完
         */
        void onCoinNotice(String msg);

        void onCommentFailed(String msg);
    }
}
