/*
 * Fetches one news detail by id over HTTP and reports it to the view. The body is parsed as a JSON
 * object. Code 200 sends data, read as the detail bean, to setDetail, while any other code or a
 * transport error calls setError with no reason attached.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.JLNewDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 其他来源新闻的详情
 */
public class JLNewsPresenter {
    private final JLNewsContract.JLNewsView mView;

    public JLNewsPresenter(JLNewsContract.JLNewsView view) {
        mView = view;
    }

    public void getDetail(String id) {
        OkHttpUtils.get().url(Url.JL_NEWS_DETAIL).addParams("id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                mView.setError();
            }

            @Override
            public void onResponse(String response, int i) {
                JsonObject json = new Gson().fromJson(response, JsonObject.class);
                if (json.get("code").getAsInt() == 200) {
                    // Only the data member is converted, not the whole body.
                    mView.setDetail(new Gson().fromJson(json.get("data"), JLNewDetailBean.class));
                } else {
                    mView.setError();
                }
            }
        });
    }
}
