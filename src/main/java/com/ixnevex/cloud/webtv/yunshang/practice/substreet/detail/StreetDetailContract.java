/*
 * Declares three empty nested interfaces for a view, a presenter and a model.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

public interface StreetDetailContract {

    interface StreetDetailView {

    }

    interface StreetDetailPresenter {

    }

    interface StreetDetialModel {


    }
}
