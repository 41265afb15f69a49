/*
 * Sends the player list requests for an activity and hands each outcome to the presenter. Three
 * requests share ListCallback: a numbered page, a batch after a given player id, and a search by
 * content. Search results go to onSearchSuccess, and the others go to onSuccess with the total.
 * Any non-200 code, including 202 for no players, goes to onError with that code, and the
 * presenter decides how to show it. Voting uses its own callback and reports through onVoteSuccess
 * or onVoteError.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 活动选手列表：按票数分页、按报名时间接着上一位选手取、按名字或编号搜索，以及投票
 */
public class PlayerListModel implements PlayerListContract.PlayerListModel {
    private final PlayerListPresenter mPresenter;

    public PlayerListModel(PlayerListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getPlayerLiset(String actId, String page, String type) {
        // List requests carry the shared context as their tag, so cancelling that tag cancels
        // them. The vote request carries no tag.
        OkHttpUtils.get().url(Url.ACTIVITY_PLAYER_LIST).addParams("actId", actId).addParams("page", page).addParams("type", type)
                .tag(ContextUtilts.getInstance().getmContext()).build().execute(new ListCallback(false));
    }

    @Override
    public void getPlayerListByTime(String actId, String lastPlayerId, String type) {
        OkHttpUtils.get().url(Url.ACTIVITY_PLAYER_LIST_BY_TIME).addParams("actId", actId).addParams("lastPlayerId", lastPlayerId).addParams("type", type)
                .tag(ContextUtilts.getInstance().getmContext()).build().execute(new ListCallback(false));
    }

    @Override
    public void vote(int actId, String phone, Integer palyerId) {
        // The player id is sent as text, so an Integer null would be sent as "null".
        OkHttpUtils.get().url(Url.ACTIVITY_VOTE).addParams("actId", actId + "").addParams("phone", phone).addParams("playerId", palyerId + "")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.onVoteError("网络异常，投票失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject json = new Gson().fromJson(response, JsonObject.class);
                        if (json.get("code").getAsInt() == 200) {
                            mPresenter.onVoteSuccess();
                        } else {
                            mPresenter.onVoteError(json.get("msg").getAsString());
                        }
                    }
                });
    }

    @Override
    public void searchData(String actId, String content) {
        OkHttpUtils.get().url(Url.ACTIVITY_PLAYER_SEARCH).addParams("actId", actId).addParams("content", content)
                .tag(ContextUtilts.getInstance().getmContext()).build().execute(new ListCallback(true));
    }

    /**
     * 回复的data为{list, sumNum}；code 202为没有（更多）选手
     */
    private class ListCallback extends StringCallback {
        /**
         * True for a search reply, which goes to onSearchSuccess without sumNum.
         */
        private final boolean search;

        ListCallback(boolean search) {
            this.search = search;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A call cancelled through its tag is not reported.
            if (!call.isCanceled()) {
                // -1 is never 202, so the presenter shows this message as a plain error, or as a
                // search error while searching.
                mPresenter.onError(-1, "网络异常，加载失败！");
            }
        }

        @Override
        public void onResponse(String response, int id) {
            JsonObject json = new Gson().fromJson(response, JsonObject.class);
            int code = json.get("code").getAsInt();
            // Every code except 200 stops here, and 202 means no players or no more players.
            if (code != 200) {
                mPresenter.onError(code, json.get("msg").getAsString());
                return;
            }
            JsonObject data = json.getAsJsonObject("data");
            // TypeToken keeps the element type, so Gson builds PlayerVOBean items instead of maps.
            List<PlayerVOBean> list = new Gson().fromJson(data.get("list"), new TypeToken<List<PlayerVOBean>>() {
            }.getType());
            if (search) {
                mPresenter.onSearchSuccess(list);
            } else {
                // sumNum is read only for list replies, so a search reply needs no such member.
                mPresenter.onSuccess(list, data.get("sumNum").getAsString());
            }
        }
    }
}
