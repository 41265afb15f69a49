/*
 * Loads the list of items for one scene and hands the result to the presenter. getDatas sends an
 * asynchronous GET with the scene id and lets GenericsCallback deserialize the body into
 * JsonTeleTextList. It then maps the response code and the list contents to either setDatas or an
 * error with a numeric kind and a message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTeleTextList;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TeleTextListModel implements TeleTextListContract.TeleTextListModel {

    private TeleTextListPresenter mPresenter;

    public TeleTextListModel(TeleTextListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDatas(final String type) {
        OkHttpUtils
                .get()
                .url("http://live-api.example/scene/liveList")
                .addParams("siteId", "146")
                .addParams("sceneId", type)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonTeleTextList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.setError(0, "网络异常，加载失败！", !type.equals("0"));
                        }
                    }

                    @Override
                    public void onResponse(JsonTeleTextList response, int id) {
                        // Code 200 with a non-empty list delivers the data. Code 200 with a null
                        // or empty list, and code 202, both give kind 2 with an empty-content
                        // message. Any other code gives kind 1 with a parse-error message.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setDatas(response.getData(), !type.equals("0"));
                            } else {
                                mPresenter.setError(2, "暂无任何内容！", !type.equals("0"));
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！", !type.equals("0"));
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！", !type.equals("0"));
                        }
                    }
                });
    }
}
