/*
 * Runs the three network calls of a volunteer's personal page: reading the volunteer detail,
 * fetching an upload token, and saving a new head image address. Each call is asynchronous and
 * reports once to the view given at construction. Transport errors and unsuccessful codes go to
 * the same error callback. The token endpoint and the form body builder come from ApplyPresenter,
 * so changes there affect this page too.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteerDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply.ApplyPresenter;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 志愿者个人中心：详情、七牛上传凭证、换头像
 */
public class PracticeScorePresenter {
    private static final String DETAIL = Url.STREET_BASE_URL + "volunteer/detail";
    private static final String UPDATE_HEAD = Url.STREET_BASE_URL + "volunteer/updateHead";

    private final PracticeScoreContract.PracticeScoreView view;

    public PracticeScorePresenter(PracticeScoreContract.PracticeScoreView view) {
        this.view = view;
    }

    public void getVolunteerDetail(String volId) {
        // A null volId is sent as an empty string instead of being left out.
        OkHttpUtils.get().url(DETAIL).addParams("volId", volId == null ? "" : volId).build()
                .execute(new GenericsCallback<JsonPracticeVolunteerDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.setVolunteerDetailError("获取详情失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteerDetail json, int id) {
                        // Success needs code 200 and data; a 200 without data falls through to the
                        // generic error text.
                        if (json.getCode() == 200 && json.getData() != null) {
                            view.setVolunteerDetail(json.getData());
                        } else if (json.getCode() == 202) {
                            // Code 202 means the server has no volunteer record, and it is
                            // reported with its own text.
                            view.setVolunteerDetailError("暂无志愿者信息！");
                        } else {
                            view.setVolunteerDetailError("获取详情失败，请重新尝试！");
                        }
                    }
                });
    }

    /**
     * flag plays no part in the request and is only echoed to the view, letting the caller tell
     * its token requests apart.
     */
    public void getUpToken(boolean flag) {
        OkHttpUtils.get().url(ApplyPresenter.UP_TOKEN).build()
                .execute(new GenericsCallback<JsonUpToken>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.setUpTokenError(flag);
                    }

                    @Override
                    public void onResponse(JsonUpToken json, int id) {
                        if (json.getCode() == 200 && json.getData() != null) {
                            view.setUpToken(json.getData(), flag);
                        } else {
                            view.setUpTokenError(flag);
                        }
                    }
                });
    }

    public void updateHeadIcon(String volId, String urls) {
        // The update is a form-encoded POST whose body is built from the pairs volId and logo,
        // with urls sent as the logo value.
        OkHttpUtils.postByte().url(UPDATE_HEAD)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded"))
                .content(ApplyPresenter.form("volId", volId, "logo", urls))
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.updateHeadError("修改头像失败！");
                    }

                    @Override
                    public void onResponse(JsonString json, int id) {
                        // Only the code is checked; any data in the reply is ignored.
                        if (json.getCode() == 200) {
                            view.updateHeadSuccess("修改头像成功！");
                        } else {
                            view.updateHeadError("修改头像失败！");
                        }
                    }
                });
    }
}
