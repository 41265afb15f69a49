/*
 * Requests the sub-street list for an institution id with an asynchronous GET and parses the body
 * as JsonStreetListBean. For each call it reports to the presenter exactly once, through either
 * setList or setError.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonStreetListBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SubStreetModel implements SubStreetContract.SubStreetModel {

    private SubStreetPresenter mPresenter;

    SubStreetModel(SubStreetPresenter presenter){
        this.mPresenter = presenter;
    }

    @Override
    public void getList(String id) {
        OkHttpUtils.get()
                .url("http://api.example/street/list")
                .addParams("instId", id)
                .build()
                .execute(new GenericsCallback<JsonStreetListBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network and parse failures end here with the generic retry message, and
                        // the exception is dropped.
                        mPresenter.setError("获取详情失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonStreetListBean listBean, int id) {
                        if (listBean.getCode() == 200) {
                            // A 200 response with a null or empty list is treated like 202, so the
                            // view gets the no-content message and setList always receives at
                            // least one item.
                            if (listBean.getData() != null && listBean.getData().size() > 0)
                                mPresenter.setList(listBean.getData());
                            else
                                mPresenter.setError("暂无任何内容！");
                        } else if (listBean.getCode() == 202){
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取详情失败，请重新尝试！");
                        }
                    }
                });
    }
}
