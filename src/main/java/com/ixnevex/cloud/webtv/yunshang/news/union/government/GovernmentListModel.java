/*
 * Loads the sub-section list for one section id with a single GET request and reports the result
 * to the presenter given to the constructor. getDatas returns at once. The presenter is the only
 * shared state, and the response callback later calls either setDatas or setError on it. A
 * cancelled request returns early from the error callback and reports nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class GovernmentListModel implements GovernmentListContract.GovernmentListModel{

    /**
     * Receives every result. It is dereferenced without a null check inside the network callbacks,
     * so it must be non-null before getDatas runs.
     */
    private GovernmentListPresenter mPresenter;

    public GovernmentListModel(GovernmentListPresenter mPresenter){
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDatas(String id) {
        OkHttpUtils
                .get()
                .url("http://conf.example/App_Config/news/subSection")
                .addParams("siteId", "146")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "0")
                .addParams("setions", id)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (call.isCanceled()) {//手动取消请求不走onError
                            return;
                        }
                        // Error kind 0 marks a transport failure, as opposed to kind 1 (unexpected
                        // reply code) and kind 2 (no content).
                        mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonUnion jsonUnion, int i) {
                        // A 200 reply with items goes to setDatas. A 200 reply with null or empty
                        // data, or a 202 reply, gives kind 2. Any other code gives kind 1, so a
                        // 500 reply yields setError(1, ...).
                        if (jsonUnion.getCode() == 200) {//请求成功
                            if (jsonUnion.getData() != null && jsonUnion.getData().size() > 0) {
                                // The raw List cast passes the parsed items on without a generic
                                // type check.
                                mPresenter.setDatas((List) jsonUnion.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (jsonUnion.getCode() == 202) {//没有数据
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

}
