/*
 * Loads the city menu group for this site and passes the result to the city view. cityHttpInvoke
 * sends a GET request. The inner CityCallBack parses the body with Gson. Its onResponse or onError
 * then calls exactly one of showSuccess, showEmpty or showError. start() only asks the view to
 * build itself.
 */
package com.ixnevex.cloud.webtv.huancui.city;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.huancui.config.MyConfig;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonCity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CityPresenter implements CityContract.CityPresenter {
    private CityContract.CityView cityView;

    public CityPresenter(CityContract.CityView cityView) {
        this.cityView = cityView;
    }

    @Override
    public void start() {
        cityView.init();
    }

    @Override
    public void cityHttpInvoke() {
        // The query carries the site tag from MyConfig.SITE_NAME and a fixed siteId of 146. The
        // body is handled by CityCallBack.parseNetworkResponse before onResponse receives the
        // parsed object.
        OkHttpUtils
                .get()
                .url("http://api.example/App_Config/menuGroup/city")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(146))
                .build()
                .execute(new CityCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@@@@城市获取信息出错！", e.getMessage() == null ? "空" : e.getMessage());
                        cityView.showError();
                    }

                    @Override
                    public void onResponse(JsonCity response, int id) {
                        // A null response is what parseNetworkResponse returns when the JSON code
                        // field is anything but 200. That case is shown as empty rather than as an
                        // error.
                        if (response != null) {
                            cityView.showSuccess(response.getData());
                        } else {
                            cityView.showEmpty();
                        }
                    }
                });
    }


    /**
     * Abstract so that each request supplies its own onError/onResponse. The parsing is shared: a
     * body whose code is not 200 becomes null.
     */
    public abstract class CityCallBack extends Callback<JsonCity> {

        @Override
        public JsonCity parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@城市信息：", result);
            JsonCity bean = new Gson().fromJson(result, JsonCity.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }

    }

}
