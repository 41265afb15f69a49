/*
 * Fetches the current user's own published scoop list one page at a time, filtered by the
 * isPrivate value given, and hands the result to the presenter. getMine sends the stored user
 * name, brokeId, a fixed siteId and isPrivate as GET parameters. The callback turns each outcome
 * into setData or a numbered setError. A brokeId of "0" selects the even codes and a false flag;
 * any other brokeId selects the odd codes and true.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopList;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScoopMineModel implements ScoopMineContract.ScoopMineModel {

    /**
     * Target of every callback result; no other state is held.
     */
    private ScoopMinePresenter mPresenter;

    public ScoopMineModel(ScoopMinePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getMine(final String brokeId, String isPrivate) {
        String username = (String) AppContext.getApp().getConValue("userName");

        OkHttpUtils.get().url("http://api.example/broke/userList")
                .addParams("username", username)
                .addParams("brokeId", brokeId)
                .addParams("siteId", "146")
                .addParams("isPrivate", isPrivate)
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Cancelled calls, such as those cancelled by the context tag, are ignored; other
                // failures give code 0 or 1.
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
                // Data is delivered only for code 200 with at least one item. For example, brokeId
                // "0" with an empty list gives setError(2, ...), and code 202 with brokeId "12"
                // gives setError(3, "no more").
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        if ("0".equals(brokeId)) {
                            mPresenter.setData(response.getData(), false);
                        } else {
                            mPresenter.setData(response.getData(), true);
                        }
                    } else {
                        if ("0".equals(brokeId)) {
                            mPresenter.setError(2, "您还没有发布任何内容！");
                        } else {
                            mPresenter.setError(3, "no more");
                        }
                    }
                } else if (response.getCode() == 202) {
                    if ("0".equals(brokeId)) {
                        mPresenter.setError(2, "您还没有发布任何内容！");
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
