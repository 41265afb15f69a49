/*
 * Network side of the comment screen. commentHttpInvoke fetches one page of comments with a GET
 * request. NewsDetailCommentCallBack parses the page and turns a non-200 code into null before the
 * result reaches the view. sendComment posts a new comment to a URL stored in CommonUtils under
 * "HttpCodeUrl". It judges success from the raw text of the reply. Every outcome is reported only
 * through CommentContract.CommentView calls.
 */
package com.ixnevex.cloud.webtv.huancui.comment;

import android.util.Log;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.huancui.config.MyConfig;
import com.ixnevex.cloud.webtv.huancui.entity.CommentBean;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonComment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommentPresenter implements CommentContract.CommentPresenter {
    private CommentContract.CommentView commentView;

    public CommentPresenter(CommentContract.CommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void start() {
        commentView.init();
    }

    @Override
    public void commentHttpInvoke(String newsId, String commentID) {
        // The site tag and siteId 146 identify the site. newsId and commentID choose the item and
        // the page cursor.
        OkHttpUtils
                .get()
                .url("http://api.example/App_Config/news/comments")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "146")
                .addParams("newsId", newsId)
                .addParams("commentID", commentID)
                .build()
                .execute(new NewsDetailCommentCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows the exception text as a toast, or "空" when the exception has no
                        // message, before the error state.
                        commentView.showMessage(e.getMessage() == null ? "空" : e.getMessage());
                        commentView.showCommentError();
                    }

                    @Override
                    public void onResponse(JsonComment response, int id) {
                        // Null here means the JSON code was not 200. Only a message is shown; the
                        // view's loading and refresh states are left as they were.
                        if (response == null) {
                            commentView.showMessage("数据解析出错！");
                        } else {
                            // getData() may be null; showCommentSuccess turns a null first page
                            // into an empty list.
                            List<CommentBean> beanList = response.getData();
                            commentView.showCommentSuccess(beanList);
                        }
                    }

                });
    }

    @Override
    public void sendComment(String Title, String catalogId, String catalogType, String articleId, String commentUser, String context) {
        // The target URL is read at call time from CommonUtils, so it must have been stored under
        // "HttpCodeUrl" beforehand.
        OkHttpUtils
                .post()
                .url((String) CommonUtils.getInstance().get("HttpCodeUrl"))
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "addComment")
                .addParams("siteId", String.valueOf(146))
                .addParams("Title",Title)
                .addParams("catalogId",catalogId)
                .addParams("catalogType",catalogType)
                .addParams("articleId",articleId)
                .addParams("commentUser",commentUser)
                .addParams("content",context)
                .addParams("ip","127.0.0.1")
                .addParams("logo",CommonUtils.getInstance().getHeadIcon())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@发送评论异常信息", e.getMessage() == null ? "空" : e.getMessage());
                        commentView.showMessage("网络异常！");
                        commentView.commentError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Success is a substring match on the raw body, so any reply containing
                        // "SUCCESS" counts as posted.
                        if (response.contains("SUCCESS")){ //判断返回的状态是成功还是失败
                            commentView.commentSuccess();
                        }else {
                            commentView.showMessage("发布评论失败，请稍后重试!");
                            commentView.commentError();
                        }
                    }

                });
    }

    /**
     * Shared parsing for comment pages. The body is read once, converted with Gson, and returned
     * as null unless its code is 200.
     */
    public abstract class NewsDetailCommentCallBack extends Callback<JsonComment> {

        @Override
        public JsonComment parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            JsonComment bean = new Gson().fromJson(result, JsonComment.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }
}
