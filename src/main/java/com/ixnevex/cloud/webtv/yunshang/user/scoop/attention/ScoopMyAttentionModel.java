/*
 * Fetches the current user's followed scoop list one page at a time and reports each result to the
 * presenter. getAttention sends the stored user name, brokeId and a fixed siteId as a GET request.
 * The callback then maps the outcome to either setData or a numbered setError. A brokeId of "0"
 * selects the even error codes and passes false to setData. Any other value selects the odd codes
 * and passes true.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopList;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScoopMyAttentionModel implements ScoopMyAttentionContract.ScoopMyAttentionModel {

    /**
     * Receives every outcome of the request; the model keeps no other state.
     */
    private ScoopMyAttentionPresenter mPresenter;

    public ScoopMyAttentionModel(ScoopMyAttentionPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getAttention(final String brokeId) {
        String username = (String) AppContext.getApp().getConValue("userName");

        OkHttpUtils.get().url("http://api.example/broke/attentionList")
                .addParams("username", username)
                .addParams("brokeId", brokeId)
                .addParams("siteId", "146")
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A call cancelled through its tag (the context set above) reports nothing, so
                // only real failures reach setError, with code 0 or 1.
                if (!call.isCanceled()) {
                    if (brokeId.equals("0")) {
                        mPresenter.setError(0, "网络异常，加载失败！");
                    } else {
                        mPresenter.setError(1, "网络异常，加载失败！");
                    }
                }

            }

            @Override
            public void onResponse(JsonScoopList response, int id) {
                // A 200 with a non-empty list goes to setData. A 200 with a null or empty list is
                // handled like code 202: brokeId "0" gives setError(2, ...) and brokeId "57" gives
                // setError(3, "no more").
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        if ("0".equals(brokeId)) {
                            mPresenter.setData(response.getData(), false);
                        } else {
                            mPresenter.setData(response.getData(), true);
                        }
                    } else {
                        if ("0".equals(brokeId)) {
                            mPresenter.setError(2, "您还没有关注任何内容！");
                        } else {
                            mPresenter.setError(3, "no more");
                        }
                    }
                } else if (response.getCode() == 202) {
                    if ("0".equals(brokeId)) {
                        mPresenter.setError(2, "您还没有关注任何内容！");
                    } else {
                        mPresenter.setError(3, "no more");
                    }
                } else {
                    //解析错误
                    if ("0".equals(brokeId)) {
                        mPresenter.setError(4, "解析出错，加载失败！");
                    } else {
                        mPresenter.setError(5, "解析出错，加载失败！");
                    }

                }
            }
        });
    }
}
