/*
 * Fetches the blocks of a detail screen: top items, middle sub-sections, bottom recommendations
 * and a meeting-room entry. Each block has its own independent GET request. Every method returns
 * at once and later answers through presenter callbacks specific to its block, so one block's
 * failure is not reported through another block's callbacks. The presenter passed to the
 * constructor is the only state they share. No order between the calls is required by this code.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMeetingRoom;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnionRec;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class GovernmentDetailModel implements GovernmentDetailContract.GovernmentDetailModel {

    /**
     * The receiver of every block's outcome. It is used without null checks from the network
     * callbacks, so it must be set before any request completes.
     */
    private GovernmentDetailPresenter mPresenter;

    public GovernmentDetailModel(GovernmentDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;

    }

    @Override
    public void getTop(String topCategoryIds) {
        OkHttpUtils
                .get()
                .url("http://conf.example/App_Config/app/sectionsTop")
                .addParams("siteId", "146")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("sections", topCategoryIds)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (call.isCanceled()) {//手动取消请求不走onError
                            return;
                        }
                        // Cancelled requests return before this line, so only real failures reach
                        // the top-block error.
                        mPresenter.setTopError("网络异常，加载轮播失败！");
                    }

                    @Override
                    public void onResponse(JsonNotGather jsonNotGather, int i) {
                        // The reply code is never checked here. Any parsed reply with a non-empty
                        // data list goes to setTop, and a null or empty list goes to setTopError.
                        if (jsonNotGather.getData() != null && jsonNotGather.getData().size() > 0) {
                            mPresenter.setTop((List) jsonNotGather.getData());
                        } else {
                            mPresenter.setTopError("error or no data!");
                        }
                    }
                });
    }

    @Override
    public void getMiddle(String middleCategoryIds) {
        OkHttpUtils
                .get()
                .url("http://conf.example/App_Config/news/subSection")
                .addParams("siteId", "146")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", middleCategoryIds)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (call.isCanceled()) {//手动取消请求不走onError
                            return;
                        }
                        // Kind 0 marks a transport failure, kept apart from kind 1 (unexpected
                        // code) and kind 2 (no content) set in onResponse.
                        mPresenter.setError(0, "网络异常，加载失败！");

                    }

                    @Override
                    public void onResponse(JsonUnion jsonUnion, int i) {
                        // A 200 reply with items goes to setMiddle. A 200 reply with null or empty
                        // data, or a 202 reply, gives kind 2. Any other code gives kind 1, for
                        // example setError(1, ...) on a 500 reply.
                        if (jsonUnion.getCode() == 200) {//请求成功
                            if (jsonUnion.getData() != null && jsonUnion.getData().size() > 0) {
                                mPresenter.setMiddle((List) jsonUnion.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (jsonUnion.getCode() == 202) {//没有数据
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void getBottom(String catalogId) {
        OkHttpUtils
                .get()
                .url("http://conf.example/App_Config/app/town")
                .addParams("siteId", "146")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("catalogID", catalogId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnionRec>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (call.isCanceled()) {//手动取消请求不走onError
                            return;
                        }
                        // A network failure here is reported through setBottomError, like the
                        // response failures below.
                        mPresenter.setBottomError(1, "网络异常，加载推荐内容失败！");
                    }

                    @Override
                    public void onResponse(JsonUnionRec jsonUnionRec, int i) {
                        // Kind 0 means a 200 reply whose data is null or empty. Kind 1 covers
                        // every other reply code and, above, transport failures. A 404 reply
                        // therefore yields setBottomError(1, ...).
                        if (jsonUnionRec.getCode() == 200) {
                            if (jsonUnionRec.getData() != null && jsonUnionRec.getData().size() > 0) {
                                mPresenter.setBottom((List) jsonUnionRec.getData());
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
        OkHttpUtils
                .get()
                .url("http://livenews.example/metting/street")
                .addParams("siteId", "146")
                .addParams("catalogId", catalogId)
                .build()
                .execute(new GenericsCallback<JsonMeetingRoom>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Every failure goes to getMeetingError with no message, because this
                        // callback has no isCanceled check.
                        mPresenter.getMeetingError();
                    }

                    @Override
                    public void onResponse(JsonMeetingRoom jsonMeetingRoom, int i) {
                        // Success needs both code 200 and non-null data. Unlike the other blocks,
                        // the data is not checked for emptiness before it is passed on.
                        if (jsonMeetingRoom.getCode() == 200 && jsonMeetingRoom.getData() != null) {
                            mPresenter.getMeetingSuccess(jsonMeetingRoom.getData());
                        } else {
                            mPresenter.getMeetingError();
                        }
                    }
                });
    }
}
