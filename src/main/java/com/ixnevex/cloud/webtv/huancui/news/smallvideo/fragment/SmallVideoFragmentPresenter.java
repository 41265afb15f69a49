/*
 * Presenter between the small-video fragment view and its model. The constructor builds the model
 * with a reference back to this presenter. getData and getNewData pass load requests to that
 * model, and the model's results come back through setDatas, setNewData and the two error
 * callbacks, which hand them on to the view.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo.fragment;

import com.ixnevex.cloud.webtv.huancui.entity.NewsBean;
import com.ixnevex.cloud.webtv.huancui.entity.RecommendVideoBean;

import java.util.List;

public class SmallVideoFragmentPresenter implements SmallVideoFragmentContract.SmallVideoFragmentPresenter {

    private SmallVideoFragmentContract.SmallVideoFragmentView mView;
    private SmallVideoFragmentContract.SmallVideoFragmentModel mModel;

    public SmallVideoFragmentPresenter(SmallVideoFragmentContract.SmallVideoFragmentView mView) {
        this.mView = mView;
        mModel = new SmallVideoFragmentModel(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setNewError(int errorNum) {
        // An error code of 0 shows a no-data message through showMessage; any other code sends the
        // literal "nomore", so the view must tell the two strings apart.
        if (errorNum == 0) {
            mView.showMessage("暂无数据！");
        } else {
            mView.showMessage("nomore");
        }
    }

    @Override
    public void setError(int errorNum) {
        // Same mapping as setNewError: 0 gives the no-data message and any other code gives
        // "nomore".
        if (errorNum == 0) {
            mView.showMessage("暂无数据！");
        } else {
            mView.showMessage("nomore");
        }
    }

    @Override
    public void setDatas(List<NewsBean> beanList, boolean isHeader) {
        mView.setDatas(beanList, isHeader);
    }

    @Override
    public void setNewData(List<RecommendVideoBean> beanList, boolean isHeader) {
        mView.setNewData(beanList, isHeader);
    }

    @Override
    public void getNewData(int page) {
        mModel.getNewData(page);
    }

    @Override
    public void getData(String category, String time) {
        mModel.getData(category, time);
    }
}
