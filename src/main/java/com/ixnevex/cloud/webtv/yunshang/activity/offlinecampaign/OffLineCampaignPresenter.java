/*
 * Presenter for the offline campaign screen. Each request method reads the base URL from app
 * config "HttpCodeUrl" and issues one OkHttpUtils call carrying a server method name and site 146.
 * It then routes the outcome to a success, empty or error callback on the view passed at
 * construction. Detail, comment and album replies are turned into beans by the nested abstract
 * callbacks, which read the body and run Gson. Their anonymous subclasses only decide which view
 * method to call. Posting a comment uses a plain string callback and judges the reply text.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OffLineCampaignPresenter implements OffLineCampaignContract.OffLineCampaignPresenter {

    /**
     * Set once in the constructor and never replaced; every request callback below reports to this
     * view.
     */
    private OffLineCampaignContract.OffLineCampaignView offLineCampaignView;

    public OffLineCampaignPresenter(OffLineCampaignContract.OffLineCampaignView offLineCampaignView) {
        this.offLineCampaignView = offLineCampaignView;
    }

    @Override
    public void start() {
        offLineCampaignView.init();
    }

    /**
     * Requests one campaign's detail. The stored config value "userName" is sent as UserName
     * alongside the campaign ID.
     */
    @Override
    public void detailHttpInvoke(String activityID) {
//        取缓存命令
        String httpcode = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        String userName = (String) AppContext.getApp().getConValue("userName");

        OkHttpUtils
                .get()
                .url(httpcode)
                .addParams("method", "getActivityDetails")
                .addParams("SiteID", String.valueOf(146))
                .addParams("ActivityID", activityID)
                .addParams("UserName", userName)
                .build()
                .execute(new OffLineCampaignDetailCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Hands the exception message to the view's log hook, or the text 空 when
                        // the message is null. It then puts the view in its error state.
                        offLineCampaignView.showLog(e.getMessage() == null ? "空" : e.getMessage());
                        offLineCampaignView.showError();
                    }

                    @Override
                    public void onResponse(OffLineCampaignDetailBean response, int id) {
                        // Null comes from Gson parsing an empty body, and it is shown as empty
                        // rather than as an error.
                        if (response == null) {
                            offLineCampaignView.showEmpty();
                        } else {
                            offLineCampaignView.showSuccess(response);
                        }
                    }
                });
    }

    /**
     * 评论加载
     */
    @Override
    public void commentHttpInvoke(String activityID, String page, String commentObjID, String type) {
//        取缓存命令
        String httpcode = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        // These parameter keys start lower case (activityID), unlike ActivityID in the detail and
        // album requests. The page and type strings are passed through unchanged.
        OkHttpUtils
                .get()
                .url(httpcode)
                .addParams("method", "getCommentList")
                .addParams("SiteID", String.valueOf(146))
                .addParams("activityID", activityID)
                .addParams("page", page)
                .addParams("commentObjID", commentObjID)
                .addParams("type", type)
                .build()
                .execute(new OffLineCampaignCommentCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        offLineCampaignView.showCommentError();
                    }

                    @Override
                    public void onResponse(List<CampaignCommentBean> response, int id) {
                        // A null or empty list gets the same showCommentError as a network
                        // failure, so the view cannot tell "no comments" from a failed load. For
                        // example, a body of [] parses to an empty list and lands in the else
                        // branch.
                        if (response != null && response.size() > 0) {
                            offLineCampaignView.showCommentSuccess(response);
                        } else {
                            offLineCampaignView.showCommentError();
                        }
                    }
                });
    }

    /**
     * 加载活动相册
     */
    @Override
    public void albumsHttpInvoke(String activityID) {
        //              获取缓存
        String httpcode = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        // Album request: same base URL and site, keyed by ActivityID.
        OkHttpUtils
                .get()
                .url(httpcode)
                .addParams("method", "getActivityAlbums")
                .addParams("SiteID", String.valueOf(146))
                .addParams("ActivityID", activityID)
                .build()
                .execute(new OffLineCampaignAlbumsCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        offLineCampaignView.showAlbumsError();
                    }

                    @Override
                    public void onResponse(List<OffLineCampaignAlbumsBean> response, int id) {
                        // Same rule as for comments: null or zero albums goes to showAlbumsError.
                        if (response != null && response.size() > 0) {
                            offLineCampaignView.showAlbums(response);
                        } else {
                            offLineCampaignView.showAlbumsError();
                        }
                    }
                });
    }

    /**
     * 发表评论
     */
    @Override
    public void sendComment(String username, String commentContent, String activityID, String type) {
        //              获取缓存
        String httpCode = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        // The avatar stored under config value "headicon" is posted as logo together with the
        // comment.
        String logo = (String) AppContext.getApp().getConValue("headicon");
        // This is the only POST here, so the parameters travel as form fields rather than in the
        // query string.
        OkHttpUtils
                .post()
                .url(httpCode)
                .addParams("method", "saveActivityComment")
                .addParams("userName", username)
                .addParams("SiteID", String.valueOf(146))
                .addParams("comment", commentContent)
                .addParams("activityID", activityID)
                .addParams("type", type)
                .addParams("commentObjID", activityID)
                .addParams("logo", logo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        offLineCampaignView.sendCommentError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Success is a case-sensitive substring test on the raw reply. Any body
                        // containing SUCCESS counts; anything else, including a well-formed
                        // failure reply, goes to sendCommentError.
                        if (response.contains("SUCCESS")) {
                            offLineCampaignView.sendCommentSuccess();
                        } else {
                            offLineCampaignView.sendCommentError();
                        }
                    }
                });
    }

    @Override
    public void scanActivity(String activityID) {
        //              获取缓存
        String httpCode = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils
                .get()
                .url(httpCode)
                .addParams("method", "getActivityCatalog")
                .addParams("ActivityID", activityID)
                .addParams("siteId", String.valueOf(146))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * The body is read as a string exactly once, since an OkHttp response body can only be
     * consumed once.
     */
    public abstract class OffLineCampaignDetailCallBack extends Callback<OffLineCampaignDetailBean> {
        @Override
        public OffLineCampaignDetailBean parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();
            Log.i("@@@@@线下活动详情",string);
            // Parses a single JSON object rather than a list; an empty body gives null.
            return new Gson().fromJson(string, OffLineCampaignDetailBean.class);
        }
    }

    public abstract class OffLineCampaignCommentCallback extends Callback<List<CampaignCommentBean>> {
        @Override
        public List<CampaignCommentBean> parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();
            // The anonymous TypeToken keeps the generic element type, which ArrayList.class alone
            // would lose. Without it, Gson would build maps instead of CampaignCommentBean items.
            Type type = new TypeToken<ArrayList<CampaignCommentBean>>() {
            }.getType();
            return new Gson().fromJson(string, type);
        }
    }

    /**
     * Same list parsing as the comment callback, applied to album items.
     */
    public abstract class OffLineCampaignAlbumsCallBack extends Callback<List<OffLineCampaignAlbumsBean>> {
        @Override
        public List<OffLineCampaignAlbumsBean> parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();
            Type type = new TypeToken<ArrayList<OffLineCampaignAlbumsBean>>() {
            }.getType();
            return new Gson().fromJson(string, type);
        }
    }
}
