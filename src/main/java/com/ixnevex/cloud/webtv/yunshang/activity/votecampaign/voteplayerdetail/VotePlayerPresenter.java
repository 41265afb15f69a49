/*
 * Shows a vote-campaign player's article list and lets the user vote for that player from the same
 * screen. Both requests are GETs to the configured "HttpCodeUrl". Nested Callback subclasses parse
 * each body with Gson before onResponse forwards the result to the single view. The vote request
 * matches the one sent from the campaign screen, so either screen produces the same server call.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayerdetail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 投票活动——选手
 */

public class VotePlayerPresenter implements VotePlayerContract.VotePlayerPresenter {

    /**
     * The view that receives every result. It is assigned once in the constructor.
     */
    private VotePlayerContract.VotePlayerView votePlayerView;

    public VotePlayerPresenter(VotePlayerContract.VotePlayerView votePlayerView) {
        this.votePlayerView = votePlayerView;
    }

    @Override
    public void start() {
        votePlayerView.init();
    }

    @Override
    public void voteplayerDetailHttpInvoke(String playerId) {
        String httpUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        // Asks for the player's article list with getActivityPlayerArticleList, keyed only by
        // playerId and the fixed SiteID 146.
        OkHttpUtils
                .get()
                .url(httpUrl)
                .addParams("method", "getActivityPlayerArticleList")
                .addParams("SiteID", String.valueOf(146))
                .addParams("playerId", playerId)
                .build()
                .execute(new VotePlayerDetailCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        votePlayerView.showError();
                    }

                    @Override
                    public void onResponse(List<VotePlayerDetailBean> response, int id) {
                        // Here a null or empty list means no articles and shows the empty state.
                        // showError is reserved for onError.
                        if (null != response && response.size() > 0) {
                            votePlayerView.showSuccess(response);
                        } else {
                            votePlayerView.showEmpty();
                        }
                    }
                });
    }

    public abstract class VotePlayerDetailCallBack extends Callback<List<VotePlayerDetailBean>> {

        @Override
        public List<VotePlayerDetailBean> parseNetworkResponse(Response response, int id) throws Exception {
            String resultStr = response.body().string();
            Gson gson = new Gson();
            // A TypeToken is needed so Gson builds VotePlayerDetailBean elements rather than
            // generic maps.
            Type type = new TypeToken<ArrayList<VotePlayerDetailBean>>() {
            }.getType();
            return gson.fromJson(resultStr, type);
        }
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
        // The voter comes from the configured user name, so the caller supplies only the activity
        // and the player.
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
                    // A failed vote reaches the view as a null result, the same as an empty body.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        votePlayerView.showVoteInfo(null);
                    }

                    @Override
                    public void onResponse(VoteInfoBean response, int id) {
                        // A null from an empty body is forwarded as is, so showVoteInfo must
                        // accept null.
                        votePlayerView.showVoteInfo(response);
                    }
                });

    }

    /**
     * Parses the vote reply as one VoteInfoBean. The body is read once with string() before Gson
     * sees it.
     */
    public abstract class VoteInfoCallBack extends Callback<VoteInfoBean> {

        @Override
        public VoteInfoBean parseNetworkResponse(Response response, int id) throws Exception {
            String resultStr = response.body().string();
            Gson gson = new Gson();
            return gson.fromJson(resultStr, VoteInfoBean.class);
        }
    }
}
