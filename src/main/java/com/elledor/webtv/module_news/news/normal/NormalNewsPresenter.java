/*
 * Sends the news detail page's requests and maps each result to one view callback. Most requests
 * go through get, which adds the site name and site id; only the comment submission is a POST. The
 * error code picks the message: positive codes are server answers, and 202 is handled as empty
 * content where it matters.
 */
package com.elledor.webtv.module_news.news.normal;

import android.util.Log;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;
import com.elledor.webtv.module_news.utils.NewsConstant;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通新闻详情的请求：详情、阅读数、广告、评论、收藏、点赞、金币
 */
public class NormalNewsPresenter {
    /**
     * 服务端"暂无内容"的状态码
     */
    private static final int NO_CONTENT = 202;
    /**
     * The page that receives every callback; it is set once in the constructor.
     */
    public NormalNewsContract.NormalView view;

    public NormalNewsPresenter(NormalNewsContract.NormalView view) {
        this.view = view;
    }

    /**
     * Every GET built here carries tagName and siteId, so callers add only their own parameters.
     */
    private static GetRequest get(String url) {
        return EasyHttp.get(url)
                .params("tagName", ChannelConfig.SITE_NAME)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()));
    }

    /**
     * 记一次阅读
     */
    public void initNews(String newsId) {
        get(Url.GET_NEWS_DETAIL_COUNT).params("newsId", newsId).execute(new SimpleCallBack<Object>() {
            // Counting a read is best-effort: a failure is only logged, and the success result is
            // ignored.
            @Override
            public void onError(ApiException e) {
                Log.w("NormalNews", "阅读数统计失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(Object counts) {
            }
        });
    }

    public void getNewsDetail(String newsId) {
        get(Url.GET_GENERAL_NEWS_DETAIL)
                .params("newsId", newsId)
                .params("userName", CommonUtils.getInstance().getUserName())
                .execute(new SimpleCallBack<NormalNewsBean>() {
                    // A positive code is a server answer, where 202 means no content and any other
                    // code counts as a parse error. Zero or negative counts as a network failure.
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() > 0) {
                            view.showError(e.getCode() == NO_CONTENT ? "暂无任何内容！" : "解析出错，加载失败！");
                        } else {
                            view.showNetError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(NormalNewsBean news) {
                        view.showNewsDetail(news);
                    }
                });
    }

    /**
     * 栏目的详情页广告
     */
    public void getAdvs(String catalogId) {
        get(Url.GET_DETAIL_ADV).params("catalogId", catalogId).execute(new SimpleCallBack<List<AdvHomeBean>>() {
            // A failed or empty ad request both hide the ad area, so the page never shows a blank
            // banner.
            @Override
            public void onError(ApiException e) {
                view.hideAdvs();
            }

            @Override
            public void onSuccess(List<AdvHomeBean> advs) {
                if (advs == null || advs.isEmpty()) {
                    view.hideAdvs();
                } else {
                    view.showAdvs(advs);
                }
            }
        });
    }

    public void getComments(String newsId) {
        get(Url.GET_ALL_COMMENTS).params("newsId", newsId).execute(new SimpleCallBack<List<NormalNewsBean.ArticleComment>>() {
            // Code 202 shows an empty comment list instead of the retry state; any other error
            // shows status 0 with a retry message.
            @Override
            public void onError(ApiException e) {
                if (e.getCode() == NO_CONTENT) {
                    view.showComments(new ArrayList<>());
                } else {
                    view.showCommentState(0, "评论加载失败，点击重试！");
                }
            }

            @Override
            public void onSuccess(List<NormalNewsBean.ArticleComment> comments) {
                view.showComments(comments == null ? new ArrayList<>() : comments);
            }
        });
    }

    public void collect(String newsId) {
        get(NewsConstant.COLLECT).params("newsId", newsId).params("userName", CommonUtils.getInstance().getUserName())
                .execute(new SimpleCallBack<Object>() {
                    // A positive code passes the server's own message to the page, which is how a
                    // failure such as an already-saved favourite is shown. Other codes get a
                    // generic network message.
                    @Override
                    public void onError(ApiException e) {
                        view.onCollectFailed(e.getCode() > 0 ? e.getMessage() : "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        view.onRequestDone();
                    }
                });
    }

    public void cancelCollect(String newsId) {
        get(NewsConstant.CANCEL_COLLECT).params("newsId", newsId).params("userName", CommonUtils.getInstance().getUserName())
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // Same mapping as collect: the server's message for positive codes, a
                        // generic one otherwise.
                        view.onCancelCollectFailed(e.getCode() > 0 ? e.getMessage() : "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        view.onCollectCanceled();
                    }
                });
    }

    public void praise(String newsId) {
        get(NewsConstant.PRAISE).params("newsId", newsId).execute(new SimpleCallBack<Object>() {
            // A like failure is shown through the error-toast path, while a failed unlike below
            // uses the plain toast.
            @Override
            public void onError(ApiException e) {
                view.showErrorToast("点赞失败，请稍后重试！");
            }

            @Override
            public void onSuccess(Object o) {
                view.onPraiseSuccess();
            }
        });
    }

    public void cancelPraise(String newsId) {
        get(NewsConstant.CANCEL_PRAISE).params("newsId", newsId).execute(new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                view.showToast("取消失败，请稍后重试！");
            }

            @Override
            public void onSuccess(Object o) {
                view.onUnpraised();
            }
        });
    }

    public void submitComment(String title, String catalogId, String catalogType, String articleId, String userName, String content) {
        // A POST cannot use the get helper, so tagName and siteId are added here by hand; the
        // userName argument is sent as commentUser.
        EasyHttp.post(NewsConstant.ADD_COMMENT)
                .params("tagName", ChannelConfig.SITE_NAME)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("title", title)
                .params("catalogId", catalogId)
                .params("catalogType", catalogType)
                .params("articleId", articleId)
                .params("commentUser", userName)
                .params("content", content)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // The server's message for positive codes, a generic network message
                        // otherwise.
                        view.onSubmitFailed(e.getCode() > 0 ? e.getMessage() : "网络异常，评论失败，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // A coin for the comment is not requested here; the page has to call
                        // gainCoin itself.
                        view.onCommentSuccess("评论成功");
                    }
                });
    }

    /**
     * 阅读计时满一圈领金币；今天已领完时通知页面停止计时
     */
    public void getReadCoin(String userId) {
        get(NewsConstant.GAIN_COIN).params("name", "readNews").params("username", userId)
                .execute(new SimpleCallBack<CoinBean>() {
                    // A positive code goes to onCoinNotice so the page can stop timing; other
                    // failures go to onEmptyMessage and are not shown to the user.
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() > 0) {
                            view.onCoinNotice(e.getMessage());
                        } else {
                            view.onEmptyMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(CoinBean coin) {
                        view.onCoinReward(coin);
                    }
                });
    }

    /**
     * 按行为领金币，如评论（type 4）
     */
    public void gainCoin(String name, String type) {
        get(NewsConstant.GAIN_COIN).params("name", name).params("type", type)
                .params("username", CommonUtils.getInstance().getUserId())
                .execute(new SimpleCallBack<CoinBean>() {
                    // Every failure goes to onEmptyMessage, so a missed coin is never shown to the
                    // user.
                    @Override
                    public void onError(ApiException e) {
                        view.onEmptyMessage(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CoinBean coin) {
                        // The coin is always delivered through onCommentCoin, whichever action
                        // name was passed.
                        view.onCommentCoin(coin);
                    }
                });
    }
}
