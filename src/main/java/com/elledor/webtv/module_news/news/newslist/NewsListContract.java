/*
 * Lists the callbacks NewsListPresenter makes to the news list page. The chain runs carousel
 * count, then column ads, then one page of news, and each step's failure callback lets the page
 * skip ahead.
 */
package com.elledor.webtv.module_news.news.newslist;

import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

/**
 * 栏目新闻列表：轮播条数 -> 栏目广告 -> 一页新闻
 */
public interface NewsListContract {

    interface NewsListView {
        /**
         * 轮播条数（栏目置顶新闻数）
         */
        void setMaxPageIndex(int maxPageIndex);

        /**
         * 轮播条数取不到：不显示轮播，接着取广告
         */
        void onRefresh();

        /**
         * The presenter passes an empty list rather than null when the server returns no ads.
         */
        void onAdvLoaded(List<AdvHomeBean> data);

        /**
         * 广告取不到：直接取新闻
         */
        void loadNews(String message);

        /**
         * isAppend is false for the first page, so the page replaces its list rather than
         * extending it.
         */
        void onNewsLoaded(List<NewsBean> data, boolean isAppend);

        /**
         * 第一页服务端出错（LoadingLayout错误页）
         */
        void onError(String error);

        /**
         * 第一页网络异常（LoadingLayout无网络页）
         */
        void onEmpty(String empty);

        /**
         * 第一页没有新闻（LoadingLayout空白页）
         */
        void onNoNetwork(String noNetwork);

        /**
         * 加载更多失败，保留已有列表
         */
        void onLoadFailed(String loadFailed);

        /**
         * 没有更多了
         */
        void onLoadComplete(String loadComplete);
    }
}
