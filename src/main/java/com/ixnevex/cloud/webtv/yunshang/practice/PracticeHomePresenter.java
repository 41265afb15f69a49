/*
 * Passes the view's getData request to its own model and passes the model's results back to the
 * view unchanged. It builds the model with itself as the callback target, so each presenter owns
 * exactly one model.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

public class PracticeHomePresenter implements PracticeHomeContract.PracticeHomePresenter {

    private PracticeHomeContract.PracticeHomeView mView;

    private PracticeHomeModel mModel;

    PracticeHomePresenter(PracticeHomeContract.PracticeHomeView view){
        this.mView = view;
        mModel = new PracticeHomeModel(this);
    }

    @Override
    public void getData(String id) {
        mModel.getData(id);
    }

    @Override
    public void setData(PracticeListBean bean) {
        mView.setData(bean);
    }

    @Override
    public void setError(String errorMsg) {
        mView.setError(errorMsg);
    }
}
