/*
 * Performs the network calls behind a video news screen and forwards each result to the
 * VideoNewsPresenter. These calls load the article, add or remove it from favourites, post a
 * comment, count a view and request coins for reading. Most methods read what they need from
 * AppContext's configuration values, such as the user name, the HttpCodeUrl endpoint, the avatar
 * and the comment rule. Each method fires one asynchronous request and maps the reply onto
 * presenter callbacks. The methods do not depend on one another, so the presenter decides the
 * order of calls.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNormalNews;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoNewsModel implements VideoNewsContract.VideoNewsModel {

    private VideoNewsPresenter mPresenter;

    public VideoNewsModel(VideoNewsPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDetail(final String newsId) {
        // userName is read from the shared configuration, so the detail request carries the
        // currently stored user.
        String username = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils.get().url("http://conf.newsportal.example/App_Config/news/commonNews")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("userName", username)
                .addParams("siteId", "146")
                .addParams("newsId", newsId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNormalNews>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNormalNews response, int id) {
                        // Only code 200 delivers the detail. Code 202 maps to kind 2 (no content)
                        // and any other code to kind 1, the same error kinds the union list model
                        // uses.
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        }else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        }else{
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void collect(String articleId) {
        // The favourites endpoint is not fixed but comes from the HttpCodeUrl configuration value.
        // The method parameter selects collectArticle.
        String HttpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        String UserName = (String) AppContext.getApp().getConValue("userName");

        OkHttpUtils.get().url(HttpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "collectArticle")
                .addParams("userName", UserName)
                .addParams("siteId", String.valueOf(146))
                .addParams("articleID", articleId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A real failure logs the message, or a placeholder when it is null, and
                        // reports collectError. A cancelled call instead invokes the presenter's
                        // cancelCollect.
                        if (!call.isCanceled()) {
                            Log.i("@@收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                            mPresenter.collectError("网络异常，请稍后重试！");
                        } else {
                            mPresenter.cancelCollect();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("@@收藏", s);
                        // Success is judged only by the SUCCESS substring appearing anywhere in
                        // the plain-text reply, so any other body counts as a failure.
                        if (s.contains("SUCCESS")) {
                            mPresenter.collectSuccess("成功收藏");
                        } else {
                            mPresenter.collectError("收藏失败，请稍后重试！");
                        }
                    }
                });

    }

    @Override
    public void cancelCollect(String articleId) {
        String HttpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        String UserName = (String) AppContext.getApp().getConValue("userName");
         // This is the same request as collect except that method is deleteCollectArticle. A
         // cancelled call again goes to cancelCollect, while other outcomes go to the cancel-side
         // success and error callbacks.
         OkHttpUtils.get().url(HttpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "deleteCollectArticle")
                .addParams("userName", UserName)
                .addParams("siteId", String.valueOf(146))
                .addParams("articleID", articleId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (!call.isCanceled()) {
                            Log.i("@@取消收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                            mPresenter.cancelCollectError("网络异常，请稍后重试!");
                        } else {
                            mPresenter.cancelCollect();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("@@取消收藏", s);
                        if (s.contains("SUCCESS")) {
                            mPresenter.cancelCollectSuccess();
                        } else {
                            mPresenter.cancelCollectError("取消失败，请稍后重试！");
                        }
                    }
                });

    }

    @Override
    public void sendComment(String title, String cataid, String catatype, String articleId, String userName, String content) {
        // The stored headicon is sent as the comment's logo. The title, catalog, article, user and
        // content fields all come from the caller.
        String HttpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        String headicon = (String) AppContext.getApp().getConValue("headicon");
        // Unlike the other requests in this class, the comment is sent as a POST.
        OkHttpUtils.post().url(HttpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "addComment")
                .addParams("siteId", String.valueOf(146))
                .addParams("Title", title)
                .addParams("catalogId", cataid)
                .addParams("catalogType", catatype)
                .addParams("articleId", articleId)
                .addParams("commentUser", userName)
                .addParams("content", content)
                .addParams("ip", "127.0.0.1")
                .addParams("logo", headicon)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (!call.isCanceled()) {
                            mPresenter.sendError("网络异常，跟帖失败，请稍后重试!");
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (s.contains("SUCCESS")) {
                            // commentRule, unboxed from an Integer configuration entry, picks the
                            // message. A value of 0 gives the plain success text, and any other
                            // value gives the text saying the comment awaits review.
                            if ((Integer) AppContext.getApp().getConValue("commentRule") == 0) {
                                mPresenter.sendSuccess("跟帖成功!");
                            } else {
                                mPresenter.sendSuccess("跟帖成功，等待审核!");
                            }
                        } else {
                            mPresenter.sendError("跟帖失败，请稍后重试!");
                        }
                    }
                });
    }

    @Override
    public void count(String newsId) {
        // Records one view of the article. The reply only produces a log line and is never passed
        // to the presenter.
        OkHttpUtils.get().url("http://conf.newsportal.example/App_Config/news/NewsCount")
                .addParams("newsId",newsId)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(146))
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        call.isCanceled();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            Log.i("success_count", "点击数统计成功！");
                        }
                    }
                });
    }

    @Override
    public void getCoin(String userName) {
        // encodeMapUrl returns a map whose url and codeKey entries are used below. url is the
        // request target, and codeKey both encrypts the body and decodes the reply.
        Map<String, String> result = DESedeUtil.encodeMapUrl("http://mps.newsportal.example/api");
        JSONObject json = new JSONObject();
        // A JSONException from put is only printed, so the request still goes out with whichever
        // fields were added before the failure.
        try {
            json.put("siteId", 146);
            json.put("version", MyConfig.version);
            json.put("name", "readNews");
            json.put("username", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is encrypted with DESedeUtil.encryptMode and sent as bytes labelled
        // application/json. DeCodeGenericsCallback receives the same codeKey to turn the reply
        // into JsonCoin.
        OkHttpUtils.postByte()
                .url(result.get("url"))
                .content(DESedeUtil.encryptMode(result.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), result.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every failure, whether cancelled or not, reports the same network
                        // message.
                        mPresenter.getCoinFailure("网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.getCoinSuccess(response.getData());
                        }else{
                            // Non-200 codes are turned into a user message by
                            // LoginUtils.getScoreMessage.
                            mPresenter.getCoinFailure(LoginUtils.getScoreMessage(response.getCode()));
                        }
                    }
                });
    }
}
