/*
 * Loads the four blocks of a town detail screen, each with its own asynchronous GET, and sends
 * each result to a separate success or error method on the presenter. Nothing orders the four
 * calls, so their callbacks may arrive in any order. getTop and getMiddle take a sections value,
 * while getBottom and getMeetingRoom take a catalog id. Only getTop tags its request with the app
 * context and ignores errors from cancelled calls; the other three report every error.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMeetingRoom;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnionRec;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TownDetailModel implements TownDetailContract.TownDetailModel {
    private TownDetailPresenter mPresenter;

    public TownDetailModel(TownDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getTop(String sections) {
        OkHttpUtils.get()
                .url("http://conf.portal.example/App_Config/app/sectionsTop")
                .addParams("siteId", "146")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("sections", sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.setTopError("网络异常，加载轮播失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setTop(response.getData());
                        } else {
                            mPresenter.setTopError("error or no data!");
                        }
                    }
                });
    }

    @Override
    public void getMiddle(String sections) {
        // Uses the same endpoint and result handling as the town list, but with type "1", and
        // reports through setMiddle. Error kinds match that list: 0 for transport, 2 for empty or
        // code 202, 1 for other codes.
        OkHttpUtils.get()
                .url("http://conf.portal.example/App_Config/news/subSection")
                .addParams("siteId", "146")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", sections)
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    // This request has no tag, so a cancel by the context tag does not reach it,
                    // and any failure here is reported as a network error.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setMiddle(response.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void getBottom(String catalogId) {
        OkHttpUtils.get()
                .url("http://conf.portal.example/App_Config/app/town")
                .addParams("siteId", "146")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("catalogID", catalogId)
                .build()
                .execute(new GenericsCallback<JsonUnionRec>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Kinds here differ from setError: 1 means a transport error or a non-200
                        // code, and 0 means a 200 with an empty list.
                        mPresenter.setBottomError(1, "网络异常，加载推荐内容失败！");
                    }

                    @Override
                    public void onResponse(JsonUnionRec response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setBottom(response.getData());
                            } else {
                                mPresenter.setBottomError(0, "error or no data!");
                            }
                        } else {
                            mPresenter.setBottomError(1, "error or no data!");
                        }
                    }
                });
    }

    @Override
    public void getMeetingRoom(String catalogId) {
        OkHttpUtils.get()
                .url("http://livenewsapi.portal.example/metting/street")
                .addParams("siteId", "146")
                .addParams("catalogId", catalogId)
                .build()
                .execute(new GenericsCallback<JsonMeetingRoom>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.getMeetingError();
                    }

                    @Override
                    public void onResponse(JsonMeetingRoom response, int id) {
                        // Unlike the other blocks, an empty but non-null list still counts as
                        // success. Only a null list or a non-200 code goes to getMeetingError.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.getMeetingSuccess(response.getData());
                        } else {
                            mPresenter.getMeetingError();
                        }
                    }
                });
    }
}
