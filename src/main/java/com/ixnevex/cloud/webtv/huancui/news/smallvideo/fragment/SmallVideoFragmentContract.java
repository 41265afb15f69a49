/*
 * Groups the view, presenter and model interfaces of the small-video list: the model fetches, the
 * presenter receives lists or error codes, and the view displays them, with isMore meaning append
 * rather than replace.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo.fragment;

import com.ixnevex.cloud.webtv.huancui.base.BasePresenter;
import com.ixnevex.cloud.webtv.huancui.base.BaseView;
import com.ixnevex.cloud.webtv.huancui.entity.NewsBean;
import com.ixnevex.cloud.webtv.huancui.entity.RecommendVideoBean;

import java.util.List;

public interface SmallVideoFragmentContract {
    interface SmallVideoFragmentView extends BaseView<SmallVideoFragmentPresenter> {
        void init();

        void setDatas(List<NewsBean> beanList, boolean isMore);

        void setNewData(List<RecommendVideoBean> beanList, boolean isMore);
    }

    interface SmallVideoFragmentPresenter extends BasePresenter {
        void setDatas(List<NewsBean> beanList, boolean isMore);

        /**
         * The model sends 0 for a failed, null or non-200 response and 1 for an empty data list.
         */
        void setError(int errorType);

        void setNewData(List<RecommendVideoBean> beanList, boolean isMore);

        void setNewError(int errorType);

        void getData(String id, String page);

        void getNewData(int page);
    }

    interface SmallVideoFragmentModel {
        void getData(String sectionId, String page);

        void getNewData(int page);
    }
}
