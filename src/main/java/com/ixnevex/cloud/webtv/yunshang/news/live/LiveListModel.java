/*
 * Fetches one page of live rooms with an HTTP GET and reports the outcome to the presenter. The
 * caller's liveId and liveType are sent as the paging cursor, and each callback marks its result
 * as load-more when liveId is not "0". The body is parsed with Gson, and any code other than 200
 * becomes null, which onResponse reports as the same error as a failed request.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLives;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveListModel implements LivesListContract.LiveListModel {
    private final LivesListContract.LiveListPresenter presenter;

    LiveListModel(LivesListContract.LiveListPresenter liveListPresenter) {
        this.presenter = liveListPresenter;
    }

    @Override
    public void getLiveList(String liveId, String liveType) {
        // tagName and siteId are the same on every request; only liveId and liveType change
        // between pages.
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/live/liveList")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "146")
                .addParams("liveId", liveId)
                .addParams("liveType", liveType)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new LivesCalback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls are dropped so a cancel is not shown to the user as a
                        // load failure.
                        if(!call.isCanceled()){
                            //liveId不为0时表示是加载更多出错
                            presenter.error("获取数据失败", !liveId.equals("0"));
                        }
                    }

                    @Override
                    public void onResponse(List<LiveRoomBean> response, int id) {
                        if (response == null) {
                            //liveId不为0时表示是加载更多出错
                            presenter.error("获取数据失败", !liveId.equals("0"));
                        } else {
                            presenter.success(response, !liveId.equals("0"));
                        }
                    }
                });

    }

    abstract class LivesCalback extends Callback<List<LiveRoomBean>> {

        @Override
        public List<LiveRoomBean> parseNetworkResponse(Response response, int id) throws Exception {
            Gson gson = new Gson();
            JsonLives jsonLives = gson.fromJson(response.body().string(), JsonLives.class);
            // Only code 200 yields the data list; other codes return null instead of throwing, so
            // onResponse reports them through the error path.
            if (jsonLives.getCode() == 200) {
                return jsonLives.getData();
            }
            return null;
        }
    }
}
