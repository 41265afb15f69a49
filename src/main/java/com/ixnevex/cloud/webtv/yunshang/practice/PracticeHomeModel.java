/*
 * Fetches the practice-home detail for an institution id with an asynchronous HTTP GET and reports
 * the outcome to the presenter. The response body is parsed into JsonPracticeHome, and its code
 * picks either setData or an error message. getData returns at once, and the presenter is called
 * later from the callback.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeHome;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeHomeModel implements PracticeHomeContract.PracticeHomeModel {

    private PracticeHomePresenter mPresenter;

    PracticeHomeModel(PracticeHomePresenter presenter){
        this.mPresenter = presenter;
    }

    @Override
    public void getData(String id) {
        OkHttpUtils.get()
                .url("http://api.example/ins/detail")
                .addParams("instId", id)
                .build()
                .execute(new GenericsCallback<JsonPracticeHome>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport and parse failures get the same generic retry message as an
                        // unexpected code, and the exception itself is not passed on.
                        mPresenter.setError("获取详情失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeHome jsonPracticeHome, int id) {
                        // Code 200 passes the data on without a null check, and 202 means no
                        // content and sends the "暂无" message. Every other code falls through to
                        // the generic retry message.
                        if (jsonPracticeHome.getCode() == 200) {
                            mPresenter.setData(jsonPracticeHome.getData());
                        } else if (jsonPracticeHome.getCode() == 202){
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取详情失败，请重新尝试！");
                        }
                    }
                });
    }
}
