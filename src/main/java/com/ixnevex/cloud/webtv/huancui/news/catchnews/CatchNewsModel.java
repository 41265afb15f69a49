/*
 * Loads a news item's detail and its paged comments, posts new comments and reports view hits over
 * HTTP, handing each outcome to the presenter given at construction. Each method builds a request
 * with OkHttpUtils and runs it with a callback. The nested callbacks read the body, log it and
 * parse it with Gson. The anonymous callbacks then turn the parsed object, or its absence, into
 * presenter calls. An error type goes with each failure: 0 means no data, 1 a network or server
 * error, 2 a failed request.
 */
package com.ixnevex.cloud.webtv.huancui.news.catchnews;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonNewComment;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonVideoCommentDetail;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;


import okhttp3.Call;
import okhttp3.Response;

public class CatchNewsModel implements CatchNewsContract.CatchModel {

    /**
     * Every result goes back through this presenter; there is no other output, and the field is
     * set once in the constructor.
     */
    private CatchNewsContract.CatchPresenter mPresenter;

    public CatchNewsModel(CatchNewsContract.CatchPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getComment(final String page, String number, String newsId) {
        OkHttpUtils.get()
                .url("http://api.example/NewsControl/comment/list")
                .addParams("page", page)
                .addParams("number", number)
                .addParams("newsId", newsId)
                .build()
                .connTimeOut(8000L)
                .readTimeOut(8000L)
                .writeTimeOut(8000L)
                .execute(new CommentCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getMessage() can be null, so the literal "null" is logged in that case.
                        Log.i("@@@获取抓取评论出错", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.setError("服务器或网络异常,点击重新加载！", 1);
                    }

                    @Override
                    public void onResponse(JsonNewComment response, int id) {
                        if (response != null) {
                            if (response.getData() != null) {
                                mPresenter.setComment(response.getData());
                            } else {
                                if (page.equalsIgnoreCase("1"))
                                    mPresenter.setError("暂无任何评论,点击刷新试试！", 0);
                                else mPresenter.setNoMore();
                            }
                        } else {
                            // A null response means the body parsed to nothing, since Gson returns
                            // null for an empty body. On page "1" this is error type 2; later
                            // pages only stop loading.
                            if (page.equalsIgnoreCase("1"))
                                mPresenter.setError("请求失败，点击重新加载！", 2);
                            else mPresenter.setNoMore();
                        }
                    }
                });
    }

    @Override
    public void sendComment(String newsId, String content, String userName, String nickName, String userAvatar) {
        OkHttpUtils.post()
                .url("http://api.example/NewsControl/comment/addCom")
                .addParams("siteId", "146")
                .addParams("newId", newsId)
                .addParams("content", content)
                .addParams("userName", userName)
                .addParams("nickName", nickName)
                .addParams("userAvatar", userAvatar)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@发送评论失败", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.sendError("发送评论失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Success is a plain substring test on the raw body: any "200" or
                        // "success" anywhere in it counts, and nothing is parsed.
                        if (response.contains("200") || response.contains("success")) {
                            mPresenter.sendSuccess();
                        } else {
                            mPresenter.sendError("发送评论失败！");
                        }
                    }
                });
    }

    @Override
    public void getDetail(String newsId) {
        OkHttpUtils.get()
                .url("http://api.example/NewsControl/recommendNews/newsDetailAndCom")
                .addParams("newsId", newsId)
                .addParams("siteId", "146")
                .build()
                .execute(new DetailCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@获取抓取详情出错", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.setDetailError(1, "服务器或网络异常,点击重新加载！");
                    }

                    @Override
                    public void onResponse(JsonVideoCommentDetail response, int id) {
                        if (response != null) {
                            // The count is sent only after setDetail. Both failure branches also
                            // reset the count to 0, but onError leaves it unchanged. The arguments
                            // here are (type, message), the reverse of setError's order.
                            if (response.getData() != null) {
                                mPresenter.setDetail(response.getData());
                                mPresenter.setCount(response.getData().getCount());
                            } else {
                                mPresenter.setDetailError(0, "暂无任何详情内容,点击刷新试试！");
                                mPresenter.setCount(0);
                            }
                        } else {
                            mPresenter.setDetailError(2, "请求失败，点击重新加载！");
                            mPresenter.setCount(0);
                        }
                    }
                });
    }

    @Override
    public void getCounts(String newsId) {
        OkHttpUtils.get()
                .url("http://api.example/NewsControl/recommendNews/onClick")
                .addParams("siteId", "146")
                .addParams("newsId", newsId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e("@@抓取统计出错", e.getMessage() == null ? "null" : e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("@@抓取统计成功", response);
            }
        });
    }

    /**
     * Parses the detail body into JsonVideoCommentDetail and leaves onError and onResponse to the
     * anonymous subclass in getDetail.
     */
    abstract class DetailCallBack extends Callback<JsonVideoCommentDetail> {
        @Override
        public JsonVideoCommentDetail parseNetworkResponse(Response response, int id) throws Exception {
            // body().string() uses up the body, so the same string is both logged and parsed.
            String result = response.body().string();
            Log.i("@@@抓取详情", result);
            return new Gson().fromJson(result, JsonVideoCommentDetail.class);
        }
    }

    /**
     * Parses the comment-list body into JsonNewComment in the same way for getComment.
     */
    abstract class CommentCallBack extends Callback<JsonNewComment> {
        @Override
        public JsonNewComment parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@抓取评论列表", result);
            return new Gson().fromJson(result, JsonNewComment.class);
        }
    }
}
