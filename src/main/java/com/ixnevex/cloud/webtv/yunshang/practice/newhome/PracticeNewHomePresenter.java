/*
 * Loads the three parts of the practice home page (statistics and recommendations, the menu, and
 * whether the current user is a volunteer), each with its own asynchronous GET request. Every
 * callback turns the outcome into one call on the view held since construction: the payload on
 * success, and null or an error text otherwise. The requests share no state and do not wait for
 * each other, so the view can receive their results in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeMenu;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeNewHome;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 实践中心首页：统计与推荐、菜单、当前用户的志愿者身份
 */
public class PracticeNewHomePresenter {
    /**
     * All three endpoints hang off the same street base URL and differ only in their path.
     */
    private static final String HOME = Url.STREET_BASE_URL + "ins/home";
    private static final String MENU = Url.STREET_BASE_URL + "ins/menu";
    private static final String VOLUNTEER = Url.STREET_BASE_URL + "volunteer/check";

    private final PracticeNewHomeContract.PracticeNewHomeView view;

    public PracticeNewHomePresenter(PracticeNewHomeContract.PracticeNewHomeView view) {
        this.view = view;
    }

    public void loadHomeData(String instId, String userName) {
        // A user name that StringUtils.isEmpty rejects is sent as an empty string, so a logged-out
        // visitor still gets home data.
        OkHttpUtils.get().url(HOME).addParams("instId", instId)
                .addParams("userName", StringUtils.isEmpty(userName) ? "" : userName).build()
                .execute(new GenericsCallback<JsonPracticeNewHome>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("获取详情失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeNewHome json, int id) {
                        // Success needs both code 200 and a data object. A 200 with null data
                        // skips the 202 branch and ends in the generic failure message.
                        if (json.getCode() == 200 && json.getData() != null) {
                            view.setHomeData(json.getData());
                        } else if (json.getCode() == 202) {
                            // Code 202 is treated as a valid but empty result and gets its own
                            // "nothing yet" text rather than the failure text.
                            view.showError("暂无任何内容！");
                        } else {
                            view.showError("获取详情失败，请重新尝试！");
                        }
                    }
                });
    }

    /**
     * 未登录时不是志愿者
     */
    public void checkVolunteer(String userName) {
        // This returns before any network call, so the view learns within this call that there is
        // no volunteer info.
        if (StringUtils.isEmpty(userName)) {
            view.setVolunteerInfo(null);
            return;
        }
        OkHttpUtils.get().url(VOLUNTEER).addParams("userName", userName).build()
                .execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.setVolunteerInfo(null);
                    }

                    @Override
                    public void onResponse(JsonPracticeIsVolunteer json, int id) {
                        // Any non-200 code yields null, just like a network error, so the view
                        // cannot tell "not a volunteer" from a failed check.
                        view.setVolunteerInfo(json.getCode() == 200 ? json.getData() : null);
                    }
                });
    }

    public void loadMenu() {
        OkHttpUtils.get().url(MENU).build()
                .execute(new GenericsCallback<JsonPracticeMenu>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.setMenu(null);
                    }

                    @Override
                    public void onResponse(JsonPracticeMenu json, int id) {
                        // The menu follows the same rule: null covers both transport errors and
                        // non-200 codes.
                        view.setMenu(json.getCode() == 200 ? json.getData() : null);
                    }
                });
    }
}
