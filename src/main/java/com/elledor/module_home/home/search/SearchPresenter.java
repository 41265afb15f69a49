/*
 * Runs a paged keyword search for news on the current site. A lastId of "0" starts a new search
 * and shows the loading message; any other value fetches the next page, which is appended. Each
 * reply first calls onLoadComplete and then shows the results. An empty page gives a toast when
 * paging and an empty state on a first search.
 */
package com.elledor.module_home.home.search;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.home.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;

import java.util.List;

/**
 * 按关键字搜索新闻，lastId为"0"时是第一页，否则是上一页最后一条的ID
 */
public class SearchPresenter {
    public SearchContract.SearchView view;

    public SearchPresenter(SearchContract.SearchView view) {
        this.view = view;
    }

    public void search(String keyword, String lastId) {
        // Only the exact string "0" counts as a first page. A null lastId, or "00", is treated as
        // paging.
        boolean isAddMore = !"0".equals(lastId);
        if (!isAddMore) {
            view.showLoading("正在搜索...");
        }
        EasyHttp.get(Url.GET_SEARCH_NEWS)
                .params("keyword", keyword)
                .params("ID", lastId)
                .params("tagName", ChannelConfig.SITE_NAME)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        view.onLoadComplete();
                        view.showError("搜索失败，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(List<NewsBean> newsList) {
                        view.onLoadComplete();
                        // A null body is handled the same way as an empty list.
                        if (newsList != null && !newsList.isEmpty()) {
                            view.showNews(newsList, isAddMore);
                        } else if (isAddMore) {
                            view.showToast("没有更多了");
                        } else {
                            view.showEmpty("没有找到相关的新闻");
                        }
                    }
                });
    }
}
