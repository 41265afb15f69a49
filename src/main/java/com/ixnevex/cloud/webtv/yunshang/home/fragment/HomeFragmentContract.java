/*
 * Defines the three roles of the home news screen. The model interface lists the requests: top
 * news config, ad banner and paged gather news. The view interface lists how results and errors
 * are shown. The presenter interface takes the model's requests and the view's result calls, so it
 * sits between the two.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.HomeAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;

import java.util.List;

public interface HomeFragmentContract {

    interface HomeFragmentView {
        /**
         * @param type 1 置顶新闻失败，2 首页新闻失败，3 加载更多失败，5 无数据
         */
        void setError(int type, String msg);

        void setConfig(List<NewsBean> topNews);

        void setAdvBanner(boolean isShow, List<HomeAdvBean> advs);

        void setGatherNews(JsonGather gather, boolean isLoadMore);
    }

    interface HomeFragmentModel {
        void getConfig();

        void getAdvData();

        void getGatherData(int p, int lastId, String lastTime);
    }

    interface HomeFragmentPresenter extends HomeFragmentModel {
        void setError(int type, String msg);

        void setConfig(List<NewsBean> topNews);

        void setAdvBanner(boolean isShow, List<HomeAdvBean> advs);

        void setGatherNews(JsonGather gather, boolean isLoadMore);
    }
}
