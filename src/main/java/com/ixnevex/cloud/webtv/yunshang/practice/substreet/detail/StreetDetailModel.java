/*
 * Keeps the presenter passed to its package-private constructor and declares no other behavior.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

public class StreetDetailModel implements StreetDetailContract.StreetDetialModel {

    private StreetDetailPresenter mPresenter;

    StreetDetailModel(StreetDetailPresenter presenter){
        this.mPresenter = presenter;
    }
}
