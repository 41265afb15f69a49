/*
 * Fetches the activity list for the presenter it was built with. It reads the request base URL
 * from the app config value "HttpCodeUrl" and sends a GET naming the server method and site 146.
 * The nested callback parses the JSON body into ActivityListBean items, and the result goes back
 * to the presenter as data or as a numbered error.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ActivityListModel implements ActivityListContract.ActivityListModel {

    private ActivityListPresenter mPresenter;

    ActivityListModel(ActivityListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * 获取活动列表数据
     */
    @Override
    public void getDataList() {
        //取缓存命令
        String httpCode = (String) AppContext.getApp().getConValue("HttpCodeUrl");

        // The method parameter picks the server call, and SiteID is fixed at 146 like the other
        // requests in this code.
        OkHttpUtils
                .get()
                .url(httpCode)
                .addParams("method", "getActivityList")
                .addParams("SiteID", String.valueOf(146))
                .build()
                .execute(new ActivityListCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Code 1 marks a failed request, as opposed to code 0 for "no data".
                        mPresenter.setError(1, "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(List<ActivityListBean> response, int id) {
                        // Gson yields null for an empty body, which is reported as "no
                        // activities". A body of [] instead parses to an empty list and goes to
                        // setData.
                        if (response == null) {
                            mPresenter.setError(0, "暂无任何活动，敬请期待！");
                        } else {
                            mPresenter.setData(response);
                        }
                    }
                });
    }

    /**
     * Shared parser that reads the body once as a string. The TypeToken subclass keeps the generic
     * element type, so Gson builds ActivityListBean items rather than maps.
     */
    private abstract class ActivityListCallBack extends Callback<List<ActivityListBean>> {
        @Override
        public List<ActivityListBean> parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();
            Type type = new TypeToken<ArrayList<ActivityListBean>>() {
            }.getType();
            return new Gson().fromJson(string, type);
        }
    }
}
