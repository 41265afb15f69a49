/*
 * Issues the lucky-draw screen's network requests: display content, the current draw phase,
 * lookups by phone number and invoice submission. Each asynchronous OkHttpUtils result becomes a
 * call on the fragment presenter given at construction. The methods are independent: each builds
 * one request, and its callback makes one presenter call per outcome, so results reach the
 * presenter in whatever order the responses arrive. Only the two config-service requests are
 * tagged with the app context and skip errors from cancelled calls; the other requests are
 * untagged and report every error.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawLive;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawPhase;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawQueryInfo;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LuckDrawFragmentModel implements LuckDrawFragmentContract.LuckDrawModel {

    private LuckDrawFragmentPresenter mPresenter;

    public LuckDrawFragmentModel(LuckDrawFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getTop(String sections) {
        OkHttpUtils.get()
                .url("http://config.example/App_Config/app/sectionsTop")
                .addParams("siteId", "146")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("sections", sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.setTop(false, null);
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // Any response with a non-empty list counts as success whatever its code;
                        // setTop's flag is true only together with that list, otherwise the list
                        // is null.
                        if (response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setTop(true, response.getData());
                        } else {
                            mPresenter.setTop(false, null);
                        }
                    }
                });
    }

    @Override
    public void getLive(String menuId, String menuSecType) {
        // Uses the same endpoint as the section list, with menuType "2". Every failure, empty list
        // or non-200 code is reduced to setLive(null), so the presenter receives no reason.
        OkHttpUtils.get()
                .url("http://config.example/App_Config/menuSec/getMenuSecList")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "146")
                .addParams("menuId", menuId)
                .addParams("menuSecType", menuSecType)
                .addParams("menuType", "2")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonLuckDrawLive>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.setLive(null);
                        }
                    }

                    @Override
                    public void onResponse(JsonLuckDrawLive response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setLive(response.getData());
                            } else {
                                mPresenter.setLive(null);
                            }
                        } else {
                            mPresenter.setLive(null);
                        }
                    }
                });
    }

    @Override
    public void getPhase() {
        // This request is untagged and has no cancellation check, so any error is reported as kind
        // 0.
        OkHttpUtils.get()
                .url(Url.LUCK_DRAW_PHASE)
                .addParams("siteId", "146")
                .build()
                .execute(new GenericsCallback<JsonLuckDrawPhase>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setPhaseError(0, "网络异常！");
                    }

                    @Override
                    public void onResponse(JsonLuckDrawPhase response, int id) {
                        // Only code 200 with a non-null payload reaches setPhase; the payload's
                        // contents are not checked here.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setPhase(response.getData());
                        } else {
                            mPresenter.setPhaseError(1, "获取信息失败！");
                        }
                    }
                });
    }

    @Override
    public void queryInfo(String phoneNum) {
        // lastId is fixed at "0", so only the first page of results is requested here.
        OkHttpUtils.get()
                .url(Url.QUERY_LUCK_DRAW_INFO)
                .addParams("siteId", "146")
                .addParams("phoneNum", phoneNum)
                .addParams("lastId", "0")
                .build()
                .execute(new GenericsCallback<JsonLuckDrawQueryInfo>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setQueryInfoError(0, "网络异常，查询失败！");
                    }

                    @Override
                    public void onResponse(JsonLuckDrawQueryInfo response, int id) {
                        // Three-way split: a non-empty list with code 200 succeeds, a non-empty
                        // list with any other code except 202 is error 1, and code 202 or a null
                        // or empty list becomes setQueryInfoSuccess(false, null), so "nothing
                        // found" arrives as a success without data.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setQueryInfoSuccess(true, response.getData());
                        } else if (response.getCode() != 202 && response.getData() != null && response.getData().size() >= 1) {
                            mPresenter.setQueryInfoError(1, "查询失败，请稍后再试！");
                        } else {
                            mPresenter.setQueryInfoSuccess(false, null);
                        }
                    }
                });
    }

    @Override
    public void queryTicketInfo(String phoneNum) {
        // Mirrors queryInfo against the ticket endpoint; the ticket success call takes no flag, so
        // an empty result arrives as queryTicketInfoSuccess(null).
        OkHttpUtils.get()
                .url(Url.QUERY_LUCK_DRAW_TICKETS)
                .addParams("siteId", "146")
                .addParams("phoneNum", phoneNum)
                .addParams("lastId", "0")
                .build()
                .execute(new GenericsCallback<JsonLuckDrawQueryInfo>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.queryTicketInfoError(0, "网络异常，查询失败！");
                        // The exception text is logged after the presenter has already been told;
                        // this is the only request here that logs its failure.
                        Log.e("@@@@@@@", e.toString());
                    }

                    @Override
                    public void onResponse(JsonLuckDrawQueryInfo response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.queryTicketInfoSuccess(response.getData());
                        } else if (response.getCode() != 202 && response.getData() != null && response.getData().size() >= 1) {
                            mPresenter.queryTicketInfoError(1, "查询失败，请稍后再试！");
                        } else {
                            mPresenter.queryTicketInfoSuccess(null);
                        }
                    }
                });
    }

    @Override
    public void commitInfo(String code, String codeNum, String money, String receiptDate, String phoneNum, String businessName) {
        // Sent as a POST with every invoice field as a form parameter; the values are sent as
        // given, with no checks in this method.
        OkHttpUtils.post()
                .url(Url.LUCK_DRAW_ADD)
                .addParams("siteId", "146")
                .addParams("code", code)
                .addParams("codeNum", codeNum)
                .addParams("money", money)
                .addParams("receiptDate", receiptDate)
                .addParams("phoneNum", phoneNum)
                .addParams("businessName", businessName)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.commentResult(false, "网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // For any code other than 200 the server's own message is shown; a null
                        // message becomes the text "null" through the string concatenation.
                        if (response.getCode() == 200) {
                            mPresenter.commentResult(true, "提交成功！");
                        } else {
                            mPresenter.commentResult(false, response.getMessage() + "");
                        }
                    }
                });
    }
}
