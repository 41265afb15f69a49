/*
 * Passes the home news screen's requests to a model and hands each result straight on to the view,
 * keeping no state beyond these two references.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.HomeAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;

import java.util.List;

public class HomeFragmentPresenter implements HomeFragmentContract.HomeFragmentPresenter {
    private final HomeFragmentContract.HomeFragmentView mView;
    private final HomeFragmentModel mModel;

    public HomeFragmentPresenter(HomeFragmentContract.HomeFragmentView view) {
        this.mView = view;
        // The model is given this presenter rather than the view; the set methods below forward
        // whatever it reports to the view unchanged.
        mModel = new HomeFragmentModel(this);
    }

    @Override
    public void getConfig() {
        mModel.getConfig();
    }

    @Override
    public void getAdvData() {
        mModel.getAdvData();
    }

    @Override
    public void getGatherData(int p, int lastId, String lastTime) {
        mModel.getGatherData(p, lastId, lastTime);
    }

    /**
     * Error type codes pass through exactly as given; their meanings are listed on the view
     * interface.
     */
    @Override
    public void setError(int type, String msg) {
        mView.setError(type, msg);
    }

    @Override
    public void setConfig(List<NewsBean> topNews) {
        mView.setConfig(topNews);
    }

    @Override
    public void setAdvBanner(boolean isShow, List<HomeAdvBean> advs) {
        mView.setAdvBanner(isShow, advs);
    }

    @Override
    public void setGatherNews(JsonGather gather, boolean isLoadMore) {
        mView.setGatherNews(gather, isLoadMore);
    }
}
