/*
 * Loads the coupon selection data over HTTP and reports each result to the view: a paged tagged
 * list, an album list and a ranking list. The list call parses a JSON object and reads data when
 * code is 200. The album and ranking calls parse the whole body into one bean and check its code.
 * The calls are independent and may finish in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 优惠券精选：分页的精选列表（商品与专辑行），专辑，排行榜（榜单类型1）
 */
public class SelectPresenter {
    private static final String RANK_LIST = "http://apiv2.partner-coupons.example/jinbi/rankList";
    /**
     * A page with fewer items than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    private final SelectContract.SelectView mView;

    public SelectPresenter(SelectContract.SelectView view) {
        mView = view;
    }

    /**
     * isPull: 下拉刷新或加载更多时为true，失败时只提示；首次加载失败时显示错误页
     */
    public void getSelctList(String type, int page, final boolean isTop, final boolean isPull) {
        OkHttpUtils.get().url(Url.TAG_URL).addParams("type", type).addParams("page", String.valueOf(page)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // error receives isPull, not isTop, so the view learns whether a refresh or load
                // more failed.
                mView.error(isPull);
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject json = new Gson().fromJson(response, JsonObject.class);
                if (json.get("code").getAsInt() == 200) {
                    List<ShopDetailsBean> data = new Gson().fromJson(json.get("data"), new TypeToken<List<ShopDetailsBean>>() {
                    }.getType());
                    // lastPage is true when the page came back short: 7 items gives true, while
                    // exactly 10 gives false even when no further items exist.
                    mView.success(data, isTop, data.size() < PAGE_SIZE);
                } else {
                    mView.error(isPull);
                }
            }
        });
    }

    public void getSpecialList() {
        OkHttpUtils.get().url(Url.ALBUM_SHOP_LIST).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.getSpeErrpr();
            }

            @Override
            public void onResponse(String response, int id) {
                AlbumShopBean bean = new Gson().fromJson(response, AlbumShopBean.class);
                if (bean.getCode() == 200) {
                    mView.getSpeSuccess(bean);
                } else {
                    mView.getSpeErrpr();
                }
            }
        });
    }

    public void getRankGoodsList() {
        // The ranking list reuses the album bean type and always asks for list type 1.
        OkHttpUtils.get().url(RANK_LIST).addParams("type", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.getRankError();
            }

            @Override
            public void onResponse(String response, int id) {
                AlbumShopBean bean = new Gson().fromJson(response, AlbumShopBean.class);
                if (bean.getCode() == 200) {
                    mView.getRankSuccess(bean);
                } else {
                    mView.getRankError();
                }
            }
        });
    }
}
