/*
 * Fetches the section list for a menu from the config service and passes the result to the
 * presenter given at construction. The request runs asynchronously through OkHttpUtils, and its
 * callback turns each outcome into one presenter call: setDatas with a non-empty list, or setError
 * with a numeric kind and a message for the user.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSection;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LuckDrawModel implements LuckDrawContract.LuckDrawModel {

    private LuckDrawPresenter mPresenter;

    public LuckDrawModel(LuckDrawPresenter presenter) {
        this.mPresenter = presenter;
    }


    @Override
    public void getSections(String menuId, String menuSecType) {
        // The request is tagged with the shared app context so it can be cancelled by tag;
        // menuType is fixed at "1" and siteId at "146".
        OkHttpUtils.get()
                .url("http://config.example/App_Config/menuSec/getMenuSecList")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "146")
                .addParams("menuId", menuId)
                .addParams("menuSecType", menuSecType)
                .addParams("menuType", "1")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonSection>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call also lands in onError, and it is skipped here so that
                        // cancelling reports no network error.
                        if (!call.isCanceled()) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonSection response, int id) {
                        // Kind 2 (nothing to show) covers both code 200 with a null or empty list
                        // and code 202; any other code, e.g. 500, is reported as kind 1, a parse
                        // failure.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setDatas(response.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，数据加载失败！");
                        }
                    }
                });
    }
}
