/*
 * Loads one player's details and submits a vote, reporting each outcome to the view it was built
 * with. Both replies are read by their JSON code: 200 passes the data or the vote success on, and
 * any other code passes the server's msg. A network failure gives a fixed message. Load errors and
 * vote errors go to separate view methods.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 选手详情与给选手投票
 */
public class PlayerDetailPresenter {
    private final PlayerDetailContract.PlayerDetailView mView;

    public PlayerDetailPresenter(PlayerDetailContract.PlayerDetailView view) {
        mView = view;
    }

    public void getPlayerDeatil(String playerId) {
        OkHttpUtils.get().url(Url.ACTIVITY_PLAYER_DETAIL).addParams("playerId", playerId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.onError("网络异常，加载失败！");
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply must be a JSON object with an integer code, or parsing fails here. A
                // non-200 reply is then read for a msg string.
                JsonObject json = new Gson().fromJson(response, JsonObject.class);
                if (json.get("code").getAsInt() == 200) {
                    // Only the data member is mapped to PlayerVOBean, so code and msg are not part
                    // of the entity.
                    mView.onSuccess(new Gson().fromJson(json.get("data"), PlayerVOBean.class));
                } else {
                    mView.onError(json.get("msg").getAsString());
                }
            }
        });
    }

    public void vote(int actId, String userName, Integer playerId) {
        // The user name is sent as the phone parameter, and the ids are sent as text, so a null
        // playerId would be sent as "null".
        OkHttpUtils.get().url(Url.ACTIVITY_VOTE).addParams("actId", actId + "").addParams("phone", userName).addParams("playerId", playerId + "")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.onVoteError("网络异常，投票失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject json = new Gson().fromJson(response, JsonObject.class);
                        if (json.get("code").getAsInt() == 200) {
                            mView.voteSuccess();
                        } else {
                            mView.onVoteError(json.get("msg").getAsString());
                        }
                    }
                });
    }
}
