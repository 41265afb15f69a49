/*
 * Sends every request of the video news detail screen and turns each reply into a view callback:
 * the detail itself, a play-count ping, collect and uncollect, posting a comment, and two kinds of
 * coin claim. Every GET goes through get(), which adds the site name and site id; the comment is a
 * POST and adds both itself. collect, cancelCollect and sendComment show the server message for a
 * positive error code and a fixed network text otherwise. gainTimeCoin sends its userId argument
 * as username, while gainCoin reads the stored user id. No state is kept besides the view.
 */
package com.elledor.webtv.module_news.news.video;

import android.util.Log;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;
import com.elledor.webtv.module_news.utils.NewsConstant;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;

/**
 * 视频新闻详情的请求：详情、播放数、收藏、评论、金币
 */
public class VideoNewsPresenter {
    /**
     * Server code for a detail that has no content.
     */
    private static final int NO_CONTENT = 202;
    public VideoNewsContract.VideoNewsView view;

    public VideoNewsPresenter(VideoNewsContract.VideoNewsView view) {
        this.view = view;
    }

    /**
     * Every GET here needs tagName and siteId; the site id is read when the request is built, so a
     * changed site applies from the next request on.
     */
    private static GetRequest get(String url) {
        return EasyHttp.get(url)
                .params("tagName", ChannelConfig.SITE_NAME)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()));
    }

    public void getNewsDetail(String newsId) {
        get(Url.GET_GENERAL_NEWS_DETAIL)
                .params("newsId", newsId)
                .params("userName", CommonUtils.getInstance().getUserName())
                .execute(new SimpleCallBack<NormalNewsBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // 202 shows the empty page, a positive code such as 500 is a parse error,
                        // and 0 or a negative code is a network error.
                        if (e.getCode() == NO_CONTENT) {
                            view.showEmpty("暂无任何内容！");
                        } else if (e.getCode() > 0) {
                            view.showError("解析出错，加载失败！");
                        } else {
                            view.showError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(NormalNewsBean news) {
                        view.showNewsDetail(news);
                    }
                });
    }

    /**
     * 记一次播放
     */
    public void getExtraInfo(String newsId) {
        get(Url.GET_NEWS_DETAIL_COUNT).params("newsId", newsId).execute(new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                // A failed count only goes to the log; the screen is not told.
                Log.w("VideoNews", "播放数统计失败：" + e.getMessage());
            }

            // The reply body is not used.
            @Override
            public void onSuccess(Object counts) {
            }
        });
    }

    public void collect(String newsId) {
        get(NewsConstant.COLLECT).params("newsId", newsId).params("userName", CommonUtils.getInstance().getUserName())
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // A positive code passes the server's message through; 0 or a negative
                        // code gets a fixed network text.
                        view.onCollectFailed(e.getCode() > 0 ? e.getMessage() : "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // On success only the loading dialog is closed.
                        view.hideLoadingDialog();
                    }
                });
    }

    public void cancelCollect(String newsId) {
        get(NewsConstant.CANCEL_COLLECT).params("newsId", newsId).params("userName", CommonUtils.getInstance().getUserName())
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        view.onRequestFailed(e.getCode() > 0 ? e.getMessage() : "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The view learns the collect is gone before its loading dialog is closed.
                        view.onCollectCancelled();
                        view.hideLoadingDialog();
                    }
                });
    }

    public void sendComment(String title, String catalogId, String catalogType, String articleId, String nickname, String content) {
        // This is a POST, so the shared get() helper cannot be used and the two site params are
        // added here by hand.
        EasyHttp.post(NewsConstant.ADD_COMMENT)
                .params("tagName", ChannelConfig.SITE_NAME)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("title", title)
                .params("catalogId", catalogId)
                .params("catalogType", catalogType)
                .params("articleId", articleId)
                .params("commentUser", nickname)
                .params("content", content)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        view.onCommentFailed(e.getCode() > 0 ? e.getMessage() : "网络异常，跟帖失败，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        view.onCommentSuccess("跟帖成功");
                    }
                });
    }

    /**
     * 观看计时满一圈领金币；今天已领完时通知页面停止计时
     */
    public void gainTimeCoin(String userId) {
        get(NewsConstant.GAIN_COIN).params("name", "readNews").params("username", userId)
                .execute(new SimpleCallBack<CoinBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A positive code is a server refusal and goes to onCoinStopped with its
                        // message; 0 or a negative code only goes to showMessage.
                        if (e.getCode() > 0) {
                            view.onCoinStopped(e.getMessage());
                        } else {
                            view.showMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(CoinBean coin) {
                        view.onCoinGained(coin);
                    }
                });
    }

    /**
     * 按行为领金币，如评论（type 4）
     */
    public void gainCoin(String type, String name) {
        get(NewsConstant.GAIN_COIN).params("name", name).params("type", type)
                .params("username", CommonUtils.getInstance().getUserId())
                .execute(new SimpleCallBack<CoinBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Every failure, whatever its code, only goes to showMessage.
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CoinBean coin) {
                        // Any successful claim is reported through onCommentCoinReward, whatever
                        // type and name were passed.
                        view.onCommentCoinReward(coin);
                    }
                });
    }
}
