/*
 * Fetches one article's live-stream details and reports the outcome to the presenter given at
 * construction. getData reads the request URL and user name from app config and sends an
 * asynchronous GET through OkHttpUtils. The nested callback parses the body into a LiveNormalBean,
 * and onResponse or onError then forwards a success, an empty result or a network message to the
 * presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveNormalBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveNoramlModel implements LiveNormalContract.LiveNormalModel {
    private LiveNormalPresenter mPresenter;

    public LiveNoramlModel(LiveNormalPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getData(String id) {
        // Both values are read from app-wide config on every call, so a change there applies to
        // the next request without building a new model.
        String httpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        String username = (String) AppContext.getApp().getConValue("userName");

        OkHttpUtils
                .get()
                .url(httpCodeUrl)
                .addParams("method", "getArticleById")
                .addParams("siteId", String.valueOf(146))
                .addParams("articleId", id)
                .addParams("username", username)
                .addParams("TerminalType", "ANDROID")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new LiveNormalCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls are skipped, so a request that was dropped on purpose
                        // does not show the network-error screen.
                        if (!call.isCanceled()) {
                            mPresenter.setNetError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(LiveNormalBean response, int id) {
                        // A null bean produces a generic load failure rather than a network error.
                        if (response == null) {
                            mPresenter.setError("加载失败！");
                        } else {
                            mPresenter.setData(response);
                        }
                    }
                });

    }

    public abstract class LiveNormalCallBack extends Callback<LiveNormalBean> {

        @Override
        public LiveNormalBean parseNetworkResponse(Response response, int id) throws Exception {
            // 接口返回数组，取第一条
            String jsonResult = response.body().string();
            Type type = new TypeToken<ArrayList<LiveNormalBean>>() {
            }.getType();
            // The body is a JSON array of beans. Only its first element is returned, and any later
            // entries are discarded.
            List<LiveNormalBean> list = new Gson().fromJson(jsonResult, type);
            return (list == null || list.isEmpty()) ? null : list.get(0);
        }
    }
}
