/*
 * Fetches small-video lists over HTTP with OkHttpUtils and hands the outcome to the presenter.
 * getNewData queries the recommendation endpoint across a fixed set of section ids, and getData
 * queries the list endpoint for one section at ten items per page. Each request uses an inner
 * callback whose parseNetworkResponse turns the body into a JSON bean with Gson and maps any code
 * other than 200 to null. onResponse then reports null as error 0 and an empty list as error 1.
 * Otherwise it delivers the data, marked as an append for every page except 1.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonNews;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonRecommendVideo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class SmallVideoFragmentModel implements SmallVideoFragmentContract.SmallVideoFragmentModel {
    /**
     * Receives every result and error; the model holds no other state.
     */
    private final SmallVideoFragmentPresenter presenter;

    public SmallVideoFragmentModel(SmallVideoFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getNewData(final int page) {
        // siteId and the five section ids are fixed; only page varies between calls.
        OkHttpUtils.get().url("http://recnews.example/NewsControl/recommendNews/newNews")
                .addParams("siteId", "142")
                .addParams("sectionId", "1000010,1000009,1000008,1000007,1000006")
                .addParams("page", page + "")
                .build()
                .execute(new RecommendVideoCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures are logged and then reported the same way as a
                        // rejected response, as error 0.
                        Log.e("@@@@@趣味视频推荐出错信息", e.getMessage() == null ? "null" : e.getMessage());
                        presenter.setNewError(0);
                    }

                    @Override
                    public void onResponse(JsonRecommendVideo response, int id) {
                        if (response == null) {
                            presenter.setNewError(0);
                        } else {
                            if (response.getData().size() == 0) {
                                presenter.setNewError(1);
                            } else {
                                // Page 1 replaces the shown list; later pages are appended.
                                if (page == 1) {
                                    presenter.setNewData(response.getData(), false);
                                } else {
                                    presenter.setNewData(response.getData(), true);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void getData(String id, final String page) {
        // Page size is fixed at ten items, and page arrives already as a string.
        OkHttpUtils.get().url("http://recnews.example/NewsControl/recommendNews/listBySection")
                .addParams("siteId", "142")
                .addParams("sectionId", id)
                .addParams("page", page)
                .addParams("number", "10")
                .build()
                .execute(new VideoNewsCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@@@@趣味视频指定栏目出错信息", e.getMessage() == null ? "null" : e.getMessage());
                        presenter.setError(0);
                    }

                    @Override
                    public void onResponse(JsonNews response, int id) {
                        if (response == null) {
                            presenter.setError(0);
                        } else {
                            if (response.getData().size() == 0) {
                                presenter.setError(1);
                            } else {
                                // Compared as a string, so only exactly "1" counts as the first
                                // page.
                                if (page.equals("1")) {
                                    presenter.setDatas(response.getData(), false);
                                } else {
                                    presenter.setDatas(response.getData(), true);
                                }
                            }
                        }
                    }
                });
    }

    abstract class RecommendVideoCallBack extends Callback<JsonRecommendVideo> {

        @Override
        public JsonRecommendVideo parseNetworkResponse(Response response, int id) throws Exception {
            JsonRecommendVideo bean;
            String result = response.body().string();
            Log.i("@@@@趣味视频推荐",result);
            Gson gson = new Gson();
            bean = gson.fromJson(result, JsonRecommendVideo.class);
            // A non-200 code is turned into null here so that onResponse treats it like a failed
            // request.
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }

    abstract class VideoNewsCallBack extends Callback<JsonNews> {
        @Override
        public JsonNews parseNetworkResponse(Response response, int id) throws Exception {
            JsonNews bean;
            String result = response.body().string();
            Log.i("@@@@趣味视频子栏目",result);
            Gson gson = new Gson();
            bean = gson.fromJson(result, JsonNews.class);
            // Same rule as the recommendation callback: any code other than 200 becomes null.
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }
}
