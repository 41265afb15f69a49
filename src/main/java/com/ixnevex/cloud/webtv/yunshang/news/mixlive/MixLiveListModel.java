/*
 * Loads one page of mixed live media from a fixed list endpoint and hands the result to the
 * presenter given at construction. The onceId argument goes out as proId, and "0" marks the first
 * page: setList receives false for it and true for later pages. Failures reach setError with even
 * codes for the first page and odd ones after it: 0/1 network, 2/3 empty (code 202, or code 200
 * with a null or empty list), 4/5 any other code.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMixList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MixLiveListModel implements MixLiveListContract.MixLiveModel {
    /**
     * Sole receiver of results; the callbacks call it directly without a null check.
     */
    private MixLiveListPresenter mPresenter;

    public MixLiveListModel(MixLiveListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(final String onceId, String type) {
        OkHttpUtils.get().url("http://livenewsapi.example/media/list")
                .addParams("siteId", "146")
                .addParams("type", type)
                .addParams("proId", onceId)
                .build()
                .execute(new GenericsCallback<JsonMixList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if ("0".equals(onceId)) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonMixList response, int id) {
                        // Splitting on onceId first keeps the two code sets apart; for example
                        // code 202 with onceId "25" gives setError(3, "no more") rather than code
                        // 2.
                        if ("0".equals(onceId)) {
                            if (response.getCode() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setList(response.getData(), false);
                                } else {
                                    mPresenter.setError(2, "暂无任何内容！");
                                }
                            } else if (response.getCode() == 202) {
                                mPresenter.setError(2, "暂无任何内容！");
                            } else {
                                mPresenter.setError(4, "解析异常，加载失败！");
                            }
                        } else {
                            if (response.getCode() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setList(response.getData(), true);
                                } else {
                                    // A later page with no items sends the plain "no more" text
                                    // instead of the first-page message.
                                    mPresenter.setError(3, "no more");
                                }
                            } else if (response.getCode() == 202) {
                                mPresenter.setError(3, "no more");
                            } else {
                                mPresenter.setError(5, "解析异常，加载失败！");
                            }
                        }
                    }
                });
    }
}
