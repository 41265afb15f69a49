/*
 * Sends HTTP GET requests for one picture-news item and its actions, and routes each result to the
 * contract view. The actions are loading the detail, liking and unliking, collecting and
 * uncollecting, and reporting a view count. Each public method builds its query with the
 * configured site name, starts the request asynchronously and reports through an anonymous
 * callback. The two nested callback classes parse the JSON body with Gson and turn any code other
 * than 200 into a null result, so the detail and count handlers read null as a failure the server
 * reported. The view, set once in the constructor, is the only shared state.
 */
package com.ixnevex.cloud.webtv.huancui.news.picturenews;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.huancui.config.MyConfig;
import com.ixnevex.cloud.webtv.huancui.entity.PhotoNewsBean;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonAdvCount;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonPhotoNews;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewsPhotoPresenter implements NewsPhotoContract.Presenter{

    /**
     * Receives every outcome callback from all requests started by this presenter.
     */
    private final NewsPhotoContract.View view;

    public NewsPhotoPresenter(NewsPhotoContract.View view) {
        this.view = view;
    }


    /**
     * Does nothing, because requests start only when the view calls one of the request methods.
     */
    @Override
    public void start() {

    }

    /**
     * Shows progress in onBefore and hides it in onAfter; reports failure code 1 when the request
     * itself fails and 0 when the server answers with a non-200 code.
     */
    @Override
    public void getNewsDetail(String newsId) {
        OkHttpUtils.get()
                .url("http://conf.webtv.example/App_Config/news/imageNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(146))
                .addParams("newsId", newsId)
                .addParams("userName", MyConfig.userName)
                .build()
                .execute(new PhotoNewsCalback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.hidePro();
                        view.getDataFailure(1);
                    }

                    @Override
                    public void onResponse(PhotoNewsBean response, int id) {
                        // Null means PhotoNewsCalback saw a code other than 200, so the server
                        // replied but refused; this is kept apart from the transport failure code
                        // 1 in onError.
                        if (response == null) {
                            //服务器异常
                            view.getDataFailure(0);
                        } else {
                            view.setLivesData(response);
                        }
                    }

                    // Runs after both onError and onResponse, so the progress indicator is hidden
                    // whatever the outcome.
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        view.hidePro();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        view.showPro();
                    }
                });
    }

    /**
     * Requests a like for the news id; the response body is checked as raw text and is not parsed
     * as JSON.
     */
    @Override
    public void praise(String newsId) {
        OkHttpUtils.get()
                .addParams("tagName", MyConfig.SITE_NAME)
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getGoodViewCount")
                .addParams("ID", newsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showMessage("出错了！");
                        view.praiseError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Success is decided by whether the raw body contains the character 0
                        // anywhere; a body without a 0 digit calls praiseError after the failure
                        // message.
                        if (response.contains("0")) {
                            view.praiseSuccess();
                        } else {
                            view.showMessage("点赞失败！");
                            view.praiseError();
                        }
                    }
                });
    }

    /**
     * Works like praise but sends the cancel method; success calls view.cancelPraise, while
     * failure uses the same praiseError callback as liking.
     */
    @Override
    public void cancelPraise(String newsId) {
        OkHttpUtils.get()
                .addParams("tagName", MyConfig.SITE_NAME)
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getCancelGoodViewCount")
                .addParams("ID", newsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showMessage("出错了！");
                        view.praiseError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response.contains("0")) {
                            view.cancelPraise();
                        } else {
                            view.showMessage("取消失败！");
                            view.praiseError();
                        }
                    }
                });
    }

    /*
     * 收藏网络请求
     */
    @Override
    public void collectHttpInvoke(String articleId) {

        // Collects the article for the configured user; success needs the literal text SUCCESS
        // somewhere in the body.
        OkHttpUtils.get()
                .addParams("tagName", MyConfig.SITE_NAME)
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "collectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(146))
                .addParams("articleID", articleId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An exception message can be null and Android's Log rejects a null
                        // message, so a placeholder is logged instead.
                        Log.i("@@@@@@@收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                        // 收藏失败
                        view.collectError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@@@@@@收藏", response);
                        // The match is case-sensitive, so a body containing only lowercase success
                        // counts as failure.
                        if (!response.contains("SUCCESS")) {
                            // 收藏失败
                            view.collectError();
                        } else {
                            // 收藏成功
                            view.collectSuccess();
                        }
                    }
                });
    }

    /**
     * 取消收藏请求
     *
     * @param articleId
     */
    @Override
    public void cancelCollectHttpInvoke(String articleId) {
        // Does the same as collectHttpInvoke with the delete method, and reports through the
        // cancel-collect callbacks.
        OkHttpUtils.get()
                .addParams("tagName", MyConfig.SITE_NAME)
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "deleteCollectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(146))
                .addParams("articleID", articleId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@@@@取消收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                        // 收藏退回失败
                        view.cancelCollectError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@@@@@@取消收藏", response);
                        if (!response.contains("SUCCESS")) {
                            // 收藏退回失败
                            view.cancelCollectError();
                        } else {
                            // 收藏退回成功
                            view.cancelCollectSuccess();
                        }
                    }
                });
    }

    /**
     * Reports a view of the news item; success and failure are only logged, and the view is never
     * called.
     */
    @Override
    public void newsDetailCountHttpInvoke(String id) {
        OkHttpUtils.get()
                .url("http://conf.webtv.example/App_Config/news/NewsCount")
                .addParams("newsId", id)
                .addParams("siteId", String.valueOf(146))
                .addParams("tagName", MyConfig.SITE_NAME)
                .build()
                .execute(new AdvCountCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@@@@@@@新闻点击数出错", e.getMessage() == null ? "空" : e.getMessage());
                    }

                    @Override
                    public void onResponse(JsonAdvCount response, int id) {
                        // Null here means AdvCountCallBack got a code other than 200.
                        if (response == null) {
                            Log.i("@@@@@@@@@@新闻点击数返回成功", "新闻点击数返回为空！");
                        } else {
                            Log.i("@@@@@@@@@@新闻点击数返回成功", response.getMessage() == null ? "空" : response.getMessage());
                        }
                    }
                });
    }


    /**
     * Parses the detail response on the library's callback path before onResponse sees it; it
     * returns the data payload, or null for any code other than 200.
     */
    abstract class PhotoNewsCalback extends Callback<PhotoNewsBean> {

        @Override
        public PhotoNewsBean parseNetworkResponse(Response response, int id) throws Exception {
            // Reading the body as a string consumes it, so the same string is reused for both the
            // log and the Gson parse.
            String result = response.body().string();
            Log.i("@@@@@@@@@图片新闻内容：", result);
            JsonPhotoNews bean = new Gson().fromJson(result, JsonPhotoNews.class);

            // Only code 200 returns the payload; for example code 500 logs the message and returns
            // null, which onResponse turns into getDataFailure(0).
            if (bean.getCode() == 200) {
                return bean.getData();
            } else {
                Log.e("failuer", bean.getMessage() == null ? "空" : bean.getMessage());
                return null;
            }
        }
    }

    /**
     * Returns the whole parsed count object when its code is 200 and null otherwise, so callers
     * get the message as well as the data.
     */
    public abstract class AdvCountCallBack extends Callback<JsonAdvCount> {

        @Override
        public JsonAdvCount parseNetworkResponse(Response response, int id) throws Exception {

            String result = response.body().string();

            JsonAdvCount bean = new Gson().fromJson(result, JsonAdvCount.class);
            if (bean.getCode() != 200){
                bean = null;
            }

            return bean;
        }

    }
}
