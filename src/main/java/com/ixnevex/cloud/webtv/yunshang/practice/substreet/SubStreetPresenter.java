/*
 * Relays getList from SubStreetActivity to its own SubStreetModel and passes the results back
 * unchanged. It holds the concrete activity type and creates the model with itself as the callback
 * target, so one presenter serves one activity.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

public class SubStreetPresenter implements SubStreetContract.SubStreetPresenter {

    private SubStreetActivity mView;

    private SubStreetModel mModel;

    SubStreetPresenter(SubStreetActivity view) {
        this.mView = view;
        mModel = new SubStreetModel(this);
    }

    @Override
    public void getList(String id) {
        mModel.getList(id);
    }

    @Override
    public void setList(List<PracticeListBean> list) {
        mView.setList(list);
    }

    @Override
    public void setError(String errorMsg) {
        mView.setError(errorMsg);
    }
}
