/*
 * Fetches coupon goods details and requests a reading coin grant over HTTP, reporting each outcome
 * to the view. Both calls parse the body as a JSON object, treat code 200 as success and read the
 * payload from data. Any other code, or a transport error, goes to the view's failure callback.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.QuanDetailsBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 优惠券商品详情，以及阅读计时满一圈后领取金币（积分接口的readNews）
 */
public class GoodsDetailsPresenter {
    /**
     * Coin grant endpoint; the reward kind and the user go as query parameters.
     */
    private static final String GAIN_COIN = "http://conf.appserver.example/App_Config/integral/gainCoin";
    private final GoodsDetailsContract.GoodsDetailsView mView;

    public GoodsDetailsPresenter(GoodsDetailsContract.GoodsDetailsView view) {
        mView = view;
    }

    public void getQuanDetails(String itemId, final boolean isNew) {
        OkHttpUtils.get().url(Url.QUAN_DETAILS).addParams("item_id", itemId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The view is told isRefresh, the inverse of isNew, so a failed first load (isNew
                // true) reports false and a failed refresh reports true.
                mView.onError(!isNew);
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject json = new Gson().fromJson(response, JsonObject.class);
                if (json.get("code").getAsInt() == 200) {
                    mView.onSuccess(new Gson().fromJson(json.get("data"), QuanDetailsBean.class), isNew);
                } else {
                    mView.onError(!isNew);
                }
            }
        });
    }

    public void getCoin(String userName) {
        OkHttpUtils.get().url(GAIN_COIN).addParams("name", "readNews").addParams("username", userName).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures get a fixed network error message, while server rejections
                // below pass on the server's own msg text.
                mView.getCoinFailure("网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject json = new Gson().fromJson(response, JsonObject.class);
                if (json.get("code").getAsInt() == 200) {
                    mView.getCoinSuccess(new Gson().fromJson(json.get("data"), CoinBean.class));
                } else {
                    mView.getCoinFailure(json.get("msg").getAsString());
                }
            }
        });
    }
}
