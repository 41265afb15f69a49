/*
 * Fetches the plate list and the scoop list over HTTP GET and reports each outcome to the
 * presenter, either with parsed data or with a numeric error code and message. Both requests send
 * siteId 146 and run asynchronously; GenericsCallback deserializes each JSON reply. Code 200 with
 * non-empty data is success, 202 or empty data means no content, and any other code is a failure.
 * The isFirst and isMore flags choose which code of each error pair is sent, so the presenter can
 * tell an initial load from a later one.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopTopic;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class ScoopHomeModel implements ScoopHomeContract.ScoopHomeModel {

    private ScoopHomePresenter mPresenter;

    public ScoopHomeModel(ScoopHomePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Error codes: 0 and 1 are network failures on first and later loads, 2 is an empty list, 3 is
     * server code 202, and 4 and 5 are other server codes on first and later loads.
     */
    @Override
    public void getTopic(boolean isFirst) {
        OkHttpUtils.get()
                .url("http://livenewsapi.example/plate/list")
                .addParams("siteId", "146")
                .build()
                .execute(new GenericsCallback<JsonScoopTopic>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFirst) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopTopic response, int id) {
                        // Only code 200 with at least one item reaches setTopic; a 200 with null
                        // or empty data becomes error 2.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setTopic(response.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(3, "暂无任何内容话题！");
                        } else {
                            if (isFirst) {
                                mPresenter.setError(4, "解析出错，加载失败！");
                            } else {
                                mPresenter.setError(5, "解析出错，加载失败！");
                            }
                        }
                    }
                });
    }

    /**
     * Loads scoops, optionally filtered by plate, and pages by brokeId.
     */
    @Override
    public void getDatas(String userName, String plateId, String brokeId) {
        // A brokeId of "0" marks the first page; any other value, including null, marks a
        // load-more request.
        final boolean isMore = !"0".equals(brokeId);
        final HashMap<String, String> params = new HashMap<>();
        params.put("userName", userName);
        // The value "-1" leaves plateId out of the query so the list is not filtered by plate; any
        // other value is put in the map.
        if (!"-1".equals(plateId)) {
            params.put("plateId", plateId);
        }
        params.put("brokeId", brokeId);
        params.put("siteId", "146");
        OkHttpUtils.get()
                .url("http://livenewsapi.example/broke/list")
                .params(params)
                .build()
                .execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The pairs are ordered opposite to getTopic: the lower code of each pair
                        // (0, 4) marks a load-more call and the higher one (1, 5) a first-page
                        // call.
                        if (isMore) {
                            mPresenter.setDataError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setDataError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopList response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setDatas(response.getData(), isMore);
                            } else {
                                // An empty load-more page gives 2 with "no more", and an empty
                                // first page gives 3; code 202 follows the same rule below.
                                // Example: getDatas(u, "-1", "0") with empty data calls
                                // setDataError(3, ...).
                                if (isMore)
                                    mPresenter.setDataError(2, "no more");
                                else
                                    mPresenter.setDataError(3, "暂无任何相关内容！");
                            }
                        } else if (response.getCode() == 202) {
                            if (isMore)
                                mPresenter.setDataError(2, "no more");
                            else
                                mPresenter.setDataError(3, "暂无任何相关内容！");
                        } else {
                            if (isMore) {
                                mPresenter.setDataError(4, "加载失败！");
                            } else {
                                mPresenter.setDataError(5, "加载失败！");
                            }
                        }
                    }
                });
    }
}
