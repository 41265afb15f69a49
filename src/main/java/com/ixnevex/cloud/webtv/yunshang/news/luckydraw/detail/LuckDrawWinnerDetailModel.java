/*
 * Loads one page of lucky-draw winner records for a phone number and reports it to the detail
 * presenter. lastId drives paging: "0" asks for the first page and any other value for a later
 * page. Every callback branch picks its presenter arguments from that split, so the presenter can
 * tell an initial load from a load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawQueryInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LuckDrawWinnerDetailModel implements LuckDrawWinnerDetailContract.LuckDrawWinnerDetailModel {

    private LuckDrawWinnerDetailPresenter mPresenter;

    public LuckDrawWinnerDetailModel(LuckDrawWinnerDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void queryInfo(final String phoneNum, final String lastId) {
        OkHttpUtils.get()
                .url(Url.QUERY_LUCK_DRAW_INFO)
                .addParams("siteId", "146")
                .addParams("phoneNum", phoneNum)
                .addParams("lastId", lastId)
                .build()
                .execute(new GenericsCallback<JsonLuckDrawQueryInfo>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is code 0 on the first page and 1 on later pages; a
                        // null lastId counts as a later page because "0".equals(null) is false.
                        if ("0".equals(lastId)) {
                            mPresenter.setQueryInfoError(0, "网络异常，查询失败！");
                        } else {
                            mPresenter.setQueryInfoError(1, "网络异常，查询失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonLuckDrawQueryInfo response, int id) {
                        // getData() may be null; a null list is treated like an empty one.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            // The boolean is false for the first page and true for any later page.
                            if ("0".equals(lastId)) {
                                mPresenter.setQueryInfoSuccess(false, response.getData());
                            } else {
                                mPresenter.setQueryInfoSuccess(true, response.getData());
                            }
                        } else if (response.getCode() != 202 && response.getData() != null && response.getData().size() >= 1) {
                            if ("0".equals(lastId)) {
                                mPresenter.setQueryInfoError(4, "查询失败！");
                            } else {
                                mPresenter.setQueryInfoError(5, "查询失败！");
                            }
                        } else {
                            // Code 202 lands here, as does a null or empty list under any code;
                            // e.g. code 500 with an empty list gives 2 on the first page and 3 on
                            // later pages.
                            if ("0".equals(lastId)) {
                                mPresenter.setQueryInfoError(2, "暂无任何中奖信息！");
                            } else {
                                mPresenter.setQueryInfoError(3, "没有更多中奖信息！");
                            }
                        }
                    }
                });
    }
}
