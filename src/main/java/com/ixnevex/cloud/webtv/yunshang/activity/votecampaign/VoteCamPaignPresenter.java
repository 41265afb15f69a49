/*
 * Loads a vote campaign's detail, its catalog and its player list, and sends votes. Each request
 * is a GET to the "HttpCodeUrl" address from app config, with a method query parameter naming the
 * server operation. Each typed request uses a nested Callback subclass that parses the body with
 * Gson before the anonymous onResponse decides which view method to call. The only state shared is
 * the one view reference, which receives every result and error. start() only asks the view to
 * initialise, and each fetch method builds its own request.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 投票活动的方法类
 */

public class VoteCamPaignPresenter implements VoteCampaignContract.VoteCampaignPresenter {

    /**
     * The one view every callback reports to. It is set in the constructor and never replaced, so
     * responses that arrive later still reach this same view.
     */
    private VoteCampaignContract.VoteCampaignView voteCampaignView;

    public VoteCamPaignPresenter(VoteCampaignContract.VoteCampaignView voteCampaignView) {
        this.voteCampaignView = voteCampaignView;
    }

    @Override
    public void start() {
        this.voteCampaignView.init();
    }

    @Override
    public void getDetailHttpInvoke(String activityID) {
        // The endpoint and user name are looked up in app config on every call, so a changed value
        // applies to the next request. The casts require that String values are stored under these
        // keys.
        String httpUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        String userName = (String) AppContext.getApp().getConValue("userName");
        // The server operation is chosen by the method parameter. SiteID is always sent as the
        // fixed value 146, as in every request in this class.
        OkHttpUtils
                .get()
                .url(httpUrl)
                .addParams("method", "getActivityDetails")
                .addParams("SiteID", String.valueOf(146))
                .addParams("ActivityID", activityID)
                .addParams("UserName", userName)
                .build()
                .execute(new VoteCampaignDetailCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        voteCampaignView.detailError();
                    }

                    @Override
                    public void onResponse(OffLineCampaignDetailBean response, int id) {
                        // Gson returns null for an empty body. So null here means the server sent
                        // no detail, while transport and parse failures go to onError instead.
                        if (null == response) {
                            voteCampaignView.showEmpty();
                        } else {
                            voteCampaignView.detailSuccess(response);
                        }
                    }
                });
    }

    /**
     * Turns the whole body into one OffLineCampaignDetailBean before onResponse runs. The body is
     * consumed by string(), so it cannot be read a second time.
     */
    public abstract class VoteCampaignDetailCallBack extends Callback<OffLineCampaignDetailBean> {

        @Override
        public OffLineCampaignDetailBean parseNetworkResponse(Response response, int id) throws Exception {
            String resultStr = response.body().string();
            Gson gson = new Gson();
            return gson.fromJson(resultStr, OffLineCampaignDetailBean.class);
        }
    }

    @Override
    public void getCatalogHttpInvoke(String activityID) {
        String httpUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils
                .get()
                .url(httpUrl)
                .addParams("method", "getActivityCatalog")
                .addParams("siteID", String.valueOf(146))
                .addParams("ActivityID", activityID)
                .build()
                .execute(new VoteCampaignCatalogCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        voteCampaignView.catalogError();
                    }

                    @Override
                    public void onResponse(List<VoteCampaignCatalogBean> response, int id) {
                        // A null or empty catalog is reported as catalogError, the same as a
                        // network failure. The view therefore never receives an empty list from
                        // showCatalog.
                        if (null != response && response.size() > 0) {
                            voteCampaignView.showCatalog(response);
                        } else {
                            voteCampaignView.catalogError();
                        }
                    }
                });
    }

    public abstract class VoteCampaignCatalogCallBack extends Callback<List<VoteCampaignCatalogBean>> {

        @Override
        public List<VoteCampaignCatalogBean> parseNetworkResponse(Response response, int id) throws Exception {
            String resultStr = response.body().string();
            Gson gson = new Gson();
            // TypeToken keeps the element type at run time. With a bare List type, Gson would
            // build generic maps instead of VoteCampaignCatalogBean objects.
            Type type = new TypeToken<ArrayList<VoteCampaignCatalogBean>>() {
            }.getType();
            return gson.fromJson(resultStr, type);
        }
    }

    @Override
    public void getPlayerListHttpInvoke(String activityID) {
        String httpUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils
                .get()
                .url(httpUrl)
                .addParams("method", "getActivityPlayerList")
                .addParams("siteID", String.valueOf(146))
                .addParams("activityId", activityID)
                .build()
                .execute(new VoteCampaignPlayerCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        voteCampaignView.playerListError();
                    }

                    @Override
                    public void onResponse(List<VotePlayerBean> response, int id) {
                        // Only null counts as failure here. A body of [] becomes an empty list and
                        // goes to showPlayerList, so the view must handle zero players.
                        if (null != response) {
                            voteCampaignView.showPlayerList(response);
                        } else {
                            voteCampaignView.playerListError();
                        }
                    }
                });
    }

    public abstract class VoteCampaignPlayerCallBack extends Callback<List<VotePlayerBean>> {

        @Override
        public List<VotePlayerBean> parseNetworkResponse(Response response, int id) throws Exception {
            String resultStr = response.body().string();
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<VotePlayerBean>>() {
            }.getType();
            return gson.fromJson(resultStr, type);
        }
    }

    @Override
    public void scanActivity(String activeID) { // 浏览活动
        String httpUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        // Sends a getActivityCatalog request whose outcome is discarded. Both callbacks are empty,
        // so the view is told nothing whether it succeeds or fails.
        OkHttpUtils
                .get()
                .url(httpUrl)
                .addParams("method", "getActivityCatalog")
                .addParams("ActivityID", activeID)
                .addParams("siteId", String.valueOf(146))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String content, int id) {
                    }
                });
    }

    /**
     * 投票活动
     *
     * @param activityID 活动ID
     * @param playerID   选手ID
     */
    @Override
    public void voteForPlayer(String activityID, String playerName, String playerID) {
        String httpUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        // The voter is the configured user name, not a caller argument. Both the player's ID and
        // name are sent with the vote.
        String userName = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils
                .get()
                .url(httpUrl)
                .addParams("method", "voteActivityPlayer")
                .addParams("SiteID", String.valueOf(146))
                .addParams("ActivityID", activityID)
                .addParams("PlayerID", playerID)
                .addParams("PlayerName", playerName)
                .addParams("UserName", userName)
                .build()
                .execute(new VoteInfoCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed vote is logged and the view is given a null VoteInfoBean. "空"
                        // stands in when the exception has no message.
                        Log.i("@@@@投票出错信息：", e.getMessage() == null ? "空" : e.getMessage());
                        voteCampaignView.showVoteInfo(null);
                    }

                    @Override
                    public void onResponse(VoteInfoBean response, int id) {
                        // The parsed result is passed through unchanged. A null from an empty body
                        // reaches showVoteInfo exactly like the null sent on error.
                        voteCampaignView.showVoteInfo(response);
                    }
                });

    }

    public abstract class VoteInfoCallBack extends Callback<VoteInfoBean> {

        @Override
        public VoteInfoBean parseNetworkResponse(Response response, int id) throws Exception {
            // The vote result is parsed as a single object, not a list, unlike the catalog and
            // player responses.
            String resultStr = response.body().string();
            Gson gson = new Gson();
            return gson.fromJson(resultStr, VoteInfoBean.class);
        }
    }

}
