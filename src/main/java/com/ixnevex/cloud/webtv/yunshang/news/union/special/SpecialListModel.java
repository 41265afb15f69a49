/*
 * Fetches the sub-section list for one section id with a single GET request and passes the outcome
 * to the presenter given to the constructor. getDatas returns immediately. That presenter is the
 * only shared state, and the response callback later calls either setDatas or setError. If the
 * request is cancelled, the error callback returns without reporting.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class SpecialListModel implements SpecialListContract.SpecialModel {

    /**
     * Holds every result. The callbacks dereference it without checking, so it must be non-null
     * before a request completes.
     */
    private SpecialListPresenter mPresenter;

    public SpecialListModel(SpecialListPresenter mPresenter){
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
                        // Kind 0 signals a transport failure, separate from kinds 1 and 2 below.
                        mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonUnion jsonUnion, int i) {
                        // A 200 reply with items reaches setDatas. A 200 reply with null or empty
                        // data, or a 202 reply, gives kind 2. Any other code gives kind 1, so a
                        // 403 reply yields setError(1, ...).
                        if (jsonUnion.getCode() == 200) {//请求成功
                            if (jsonUnion.getData() != null && jsonUnion.getData().size() > 0) {
                                // The raw List cast hands over the items without a generic type
                                // check.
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
