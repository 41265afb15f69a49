/*
 * Fetches the sub-section entries for a given sections value and reports the outcome to the
 * presenter that owns this model. getData sends one GET request with fixed site parameters. The
 * callback parses the JSON into JsonUnion and maps its code onto either setData or setError with a
 * numeric kind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class Town2ListModel implements Town2ListContract.Town2ListModel {

    private Town2ListPresenter mPresenter;

    public Town2ListModel(Town2ListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getData(String setions) {
        OkHttpUtils.get().url("http://conf.newsportal.example/App_Config/news/subSection")
                .addParams("siteId","146")
                .addParams("tagName",ChannelConfig.SITE_NAME)
                .addParams("type","1")
                .addParams("setions",setions)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled request reports nothing, while any other failure reports
                        // kind 0 (network error).
                        if (!call.isCanceled()) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        // Code 200 with a non-empty list delivers the data. Code 200 with null or
                        // empty data, and code 202, both report kind 2 (no content). Any other
                        // code reports kind 1 (parse error).
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setData(response.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if(response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        }else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }
}
