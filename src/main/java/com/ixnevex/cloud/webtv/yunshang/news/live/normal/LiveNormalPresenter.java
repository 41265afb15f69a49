/*
 * Sits between a page and its model: getData passes the id to a LiveNoramlModel built with this
 * presenter, and the three set methods forward an article or a message to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import com.ixnevex.cloud.webtv.yunshang.entity.LiveNormalBean;

/**
 * 直播文章：经LiveNoramlModel取文章，结果交给页面
 */
public class LiveNormalPresenter {
    private final LiveNormalContract.LiveNormalView mView;
    private final LiveNormalContract.LiveNormalModel mModel;

    public LiveNormalPresenter(LiveNormalContract.LiveNormalView view) {
        mView = view;
        // The model is handed this presenter, so it can report back through the public set methods
        // below.
        mModel = new LiveNoramlModel(this);
    }

    public void getData(String id) {
        mModel.getData(id);
    }

    public void setData(LiveNormalBean bean) {
        mView.setData(bean);
    }

    public void setNetError(String msg) {
        mView.setNetError(msg);
    }

    public void setError(String msg) {
        mView.setError(msg);
    }
}
