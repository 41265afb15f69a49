/*
 * Loads this site's campaign list for the campaign view. start() only asks the view to initialise
 * itself. CampaginHttpInvoke() sends one GET request, and the response body is turned into a list
 * of CampaignBean by Gson. The result goes back to the view in one of three ways: error, empty or
 * success.
 */
package com.ixnevex.cloud.webtv.huancui.campaign;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.huancui.entity.CampaignBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 活动列表：从配置的cmsUrl(HttpCodeUrl)取本站的活动
 */
public class CampaignPresenter implements CampaignContract.CampaignPresenter {
    /**
     * The view receives every callback. It is fixed at construction, so one presenter serves one
     * view.
     */
    private final CampaignContract.CampaignView view;

    public CampaignPresenter(CampaignContract.CampaignView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.init();
    }

    @Override
    public void CampaginHttpInvoke() {
        // The URL is read from CommonUtils under "HttpCodeUrl" on every call and cast to String,
        // so it must already be stored there as a String. The query always carries
        // method=getActivityList and SiteID=146.
        OkHttpUtils.get()
                .url((String) CommonUtils.getInstance().get("HttpCodeUrl"))
                .addParams("method", "getActivityList")
                .addParams("SiteID", String.valueOf(146))
                .build()
                .execute(new Callback<List<CampaignBean>>() {
                    @Override
                    public List<CampaignBean> parseNetworkResponse(Response response, int id) throws Exception {
                        // Gson returns null for an empty body, and onResponse treats that as
                        // empty. A malformed body throws here and ends up in onError.
                        return new Gson().fromJson(response.body().string(), new TypeToken<List<CampaignBean>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null message into the text "null", so showLog
                        // never receives null.
                        view.showLog(String.valueOf(e.getMessage()));
                        view.showError();
                    }

                    @Override
                    public void onResponse(List<CampaignBean> response, int id) {
                        // A null result and an empty list both lead to the empty state. Only a
                        // list with at least one entry reaches showSuccess.
                        if (response == null || response.isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.showSuccess(response);
                        }
                    }
                });
    }
}
