/*
 * Fetches the home-page configuration, the advertisement banner and paged news items over HTTP
 * GET, and reports each outcome to the presenter given at construction. Each request runs
 * asynchronously. Its callback receives the JSON already decoded into the typed response, caches
 * usable data in Hawk under "home", "homeAdv" or "gather", and then calls a setter or setError on
 * the presenter. The first argument to setError tells the failures apart: 1 for configuration, 2
 * for a failed first news page, 3 for a failed later page, and 5 for a news reply that is empty or
 * not code 200.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHomeAdv;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class HomeFragmentModel implements HomeFragmentContract.HomeFragmentModel {

    /**
     * Receives every result and error from the three request methods, and is the only way results
     * leave this class.
     */
    private HomeFragmentPresenter mPresenter;

    public HomeFragmentModel(HomeFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getConfig() {
        OkHttpUtils.get()
                .url("http://conf.portal.example/App_Config/app/home")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "146")
                .build()
                .connTimeOut(15000)
                .readTimeOut(15000)
                .writeTimeOut(15000)
                .execute(new GenericsCallback<JsonHome>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError(1, "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(JsonHome response, int id) {
                        // Only code 200 counts as success. Null data is still passed to setConfig
                        // but is not cached, so any earlier "home" entry stays in Hawk.
                        if (response.getCode() == 200) {
                            if (response.getData() != null) {
                                Hawk.put("home", response.getData());
                            }
                            mPresenter.setConfig(response.getData());
                        } else {
                            mPresenter.setError(1, "更新数据失败，请稍后重试！");
                        }
                    }
                });
    }

    @Override
    public void getAdvData() {
        OkHttpUtils.get()
                .url("http://conf.portal.example/App_Config/adv/getHomeAdv")
                .addParams("siteId", "146")
                .build()
                .execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setAdvBanner(false, null);
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        if (response.getCode() == 200) {
                            // The whole response is cached, not just its list. An empty or null
                            // list deletes any earlier "homeAdv" entry before the banner is
                            // reported as unavailable.
                            if (response.getData() != null && response.getData().size() > 0) {
                                Hawk.put("homeAdv", response);
                                mPresenter.setAdvBanner(true, response.getData());
                            } else {
                                Hawk.delete("homeAdv");
                                mPresenter.setAdvBanner(false, null);
                            }
                        } else {
                            mPresenter.setAdvBanner(false, null);
                        }
                    }
                });
    }

    @Override
    public void getGatherData(final int p,int lastId, String lastTime) {
        // Read from the app-wide configuration map and cast to String, so a non-string value there
        // would throw a ClassCastException.
        String sectionId = (String) AppContext.getApp().getConValue("sectionId");
        OkHttpUtils.get()
                .url("http://conf.portal.example/App_Config/app/polNews")
                .addParams("siteId", String.valueOf(146))
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("ID", String.valueOf(lastId))
                .addParams("page", String.valueOf(p))
                .addParams("sectionId", sectionId)
                .addParams("type",lastTime)
                .build()
                .connTimeOut(15000)
                .readTimeOut(15000)
                .writeTimeOut(15000)
                .execute(new GenericsCallback<JsonGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // For example, a network failure on page 2 reports code 3, while one on
                        // page 1 reports code 2.
                        if(p>1){
                            mPresenter.setError(3, "网络异常，加载失败！");
                        }else{
                            mPresenter.setError(2, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonGather response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                // Only a fresh first page is cached: p=1 with lastId=0 is stored,
                                // while p=1 with lastId=57 or any p>1 is not.
                                if(lastId==0&&p==1) {
                                    Hawk.put("gather", response);
                                }
                                // The flag tells the presenter whether the page came after the
                                // first one.
                                if (p>1) {
                                    mPresenter.setGatherNews(response, true);
                                } else {
                                    mPresenter.setGatherNews(response, false);
                                }
                            }else{
                                mPresenter.setError(5, "数据获取失败！");
                            }
                        } else {
                            mPresenter.setError(5, "数据获取失败！");
                        }
                    }
                });
    }
}
