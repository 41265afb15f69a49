/*
 * Callbacks that SearchPresenter drives: a loading message, results with an append flag, and
 * error, empty, toast and load-finished signals.
 */
package com.elledor.module_home.home.search;

import com.elledor.webtv.commonlib.entity.home.NewsBean;

import java.util.List;

/**
 * 新闻搜索
 */
public interface SearchContract {

    interface SearchView {
        void showLoading(String message);

        void showNews(List<NewsBean> newsList, boolean isAddMore);

        void showError(String error);

        void showEmpty(String empty);

        void showToast(String toast);

        void onLoadComplete();
    }
}
