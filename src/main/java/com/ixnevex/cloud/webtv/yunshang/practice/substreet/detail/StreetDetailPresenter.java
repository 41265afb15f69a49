/*
 * Keeps the activity it was built with and creates its own model, passing itself to that model.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

public class StreetDetailPresenter implements StreetDetailContract.StreetDetailPresenter {

    private StreetDetailActivity mView;

    private StreetDetailModel mModel;

    StreetDetailPresenter(StreetDetailActivity view){
        this.mView = view;
        mModel = new StreetDetailModel(this);
    }
}
