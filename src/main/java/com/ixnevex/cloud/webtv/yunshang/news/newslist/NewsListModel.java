/*
 * Fetches the three parts of a news list screen, namely an article page, a header count and an
 * advertisement list, each through its own asynchronous request, and passes every result to the
 * presenter given at construction. Each request is tagged with the context from ContextUtilts, so
 * calls sharing that tag can be cancelled together, and each error callback returns without
 * reporting when its call was cancelled. The three methods share only the presenter, need no fixed
 * order, and each reports through its own set of presenter methods.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListModel implements NewsListContract.NewsListModel {
    /**
     * Receives the results of all three requests; set once by the constructor.
     */
    private NewsListPresenter mPresenter;

    public NewsListModel(NewsListPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * OnceID is sent as ID; both "0" and "1" count as a first load, so either passes false to
     * setDatas and uses the first-load error codes.
     */
    @Override
    public void getDatas(String innercode, final String OnceID) {
        OkHttpUtils.get().url("http://conf.example/App_Config/app/homeNews")
                .addParams("siteId", "146")
                .addParams("InnerCode", innercode)
                .addParams("ID", OnceID)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (call.isCanceled()) {
                            return;
                        }
                        // Network failure gives 0 for a first load ("0" or "1") and 1 for any
                        // other OnceID.
                        if ("0".equals(OnceID) || "1".equals(OnceID)) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        if ("0".equals(OnceID) || "1".equals(OnceID)) {
                            // Codes here are not paired even/odd: a first load uses 2 for empty
                            // and 3 for a bad code, while later pages use 4 and 5.
                            if (response.getCode() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setDatas(response.getData(), false);
                                } else {
                                    mPresenter.setError(2, "暂无任何内容！");
                                }
                            } else if (response.getCode() == 202) {
                                mPresenter.setError(2, "暂无任何内容！");
                            } else {
                                mPresenter.setError(3, "解析出错，加载失败！");
                            }
                        } else {
                            if (response.getCode() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setDatas(response.getData(), true);
                                } else {
                                    mPresenter.setError(4, "no more");
                                }
                            } else if (response.getCode() == 202) {
                                // Code 202 on a later page is treated like an empty list and gives
                                // code 4.
                                mPresenter.setError(4, "no more");
                            } else {
                                mPresenter.setError(5, "解析出错，加载失败！");
                            }
                        }
                    }
                });
    }

    @Override
    public void getHeaderNum(String catalogid, String mediaCatalogId) {
        // The endpoint is read from app configuration at call time under the key "HttpCodeUrl";
        // the cast requires that stored value to be a String.
        String httpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get().url(httpCodeUrl)
                .addParams("method", "queryTopArticle")
                .addParams("siteId", "146")
                .addParams("catalogID", catalogid)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (call.isCanceled()) {
                            return;
                        }
                        // e.getMessage() can be null for some exceptions, so it goes through String.valueOf.
                        Log.d("error_headnum", String.valueOf(e.getMessage()));
                        mPresenter.setHeaderError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // optString yields "" when returnMeg is absent, so Integer.valueOf
                            // throws NumberFormatException and the catch reports a header error; a
                            // value of "7" instead gives setHeaderNum(7).
                            int returnMeg = Integer.valueOf(object.optString("returnMeg"));
                            mPresenter.setHeaderNum(returnMeg);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            mPresenter.setHeaderError();
                        }
                    }
                });
    }

    @Override
    public void getAdvData(String advId) {
        OkHttpUtils.get().url("http://conf.example/App_Config/adv/getListAdv")
                .addParams("siteId", "146")
                .addParams("catalogId", advId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (call.isCanceled()) {
                            return;
                        }
                        mPresenter.setAdvError("网络异常，广告获取失败！");
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        // Only code 200 with a non-empty list reaches setAdvData; code 202 has no
                        // special case and falls to the parse-failure message.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setAdvData(response.getData());
                            } else {
                                // A 200 reply whose list is null or empty is reported as having no
                                // ads.
                                mPresenter.setAdvError("无广告！");
                            }
                        } else {
                            mPresenter.setAdvError("广告数据解析失败！");
                        }
                    }
                });
    }
}
