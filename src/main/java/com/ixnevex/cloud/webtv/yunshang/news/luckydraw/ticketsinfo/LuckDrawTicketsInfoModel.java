/*
 * Queries ticket records for a phone number from Url.QUERY_LUCK_DRAW_TICKETS, one page per call,
 * and reports each outcome to the presenter given at construction. The onceId argument is sent as
 * lastId, and the value "0" marks the first page; every callback branch splits on that flag.
 * Errors reach queryTicketsInfoError with an even code for the first page and the next odd code
 * for later pages: 0/1 network failure, 2/3 nothing returned, 4/5 any other reply.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ticketsinfo;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawQueryInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LuckDrawTicketsInfoModel implements LuckDrawTicketsInfoContract.LuckDrawTicketsInfoModel {
    private LuckDrawTicketsInfoPresenter mPresenter;

    public LuckDrawTicketsInfoModel(LuckDrawTicketsInfoPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void queryTicketsInfo(final String mobile, String onceId) {
        OkHttpUtils.get().url(Url.QUERY_LUCK_DRAW_TICKETS)
                .addParams("siteId", "146")
                .addParams("phoneNum", mobile)
                .addParams("lastId", onceId)
                .build()
                .execute(new GenericsCallback<JsonLuckDrawQueryInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure with onceId "0" gives code 0; any other onceId, null
                        // included, gives code 1.
                        if ("0".equals(onceId)) {
                            mPresenter.queryTicketsInfoError(0, "网络异常，查询失败！");
                        } else {
                            mPresenter.queryTicketsInfoError(1, "网络异常，查询失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonLuckDrawQueryInfo response, int id) {
                        // getData() may be null when the server sends no data list; such a
                        // response is reported as a failed query.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            // The boolean passed on is false for onceId "0" and true for every
                            // later page.
                            if ("0".equals(onceId)) {
                                mPresenter.queryTicketsInfoSuccess(response.getData(), false);
                            } else {
                                mPresenter.queryTicketsInfoSuccess(response.getData(), true);
                            }
                        } else if (response.getCode() == 202 || (response.getData() != null && response.getData().size() < 1)) {
                            if ("0".equals(onceId)) {
                                mPresenter.queryTicketsInfoError(2, "暂无任何发票信息！");
                            } else {
                                mPresenter.queryTicketsInfoError(3, "没有更多发票信息！");
                            }
                        } else {
                            // Any code other than 200 or 202 whose list is null or non-empty ends
                            // here.
                            if ("0".equals(onceId)) {
                                mPresenter.queryTicketsInfoError(4, "查询失败！");
                            } else {
                                mPresenter.queryTicketsInfoError(5, "查询失败！");
                            }
                        }
                    }
                });
    }
}
