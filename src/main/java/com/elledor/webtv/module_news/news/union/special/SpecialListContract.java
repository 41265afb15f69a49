/*
 * Defines the callbacks a special-topic list screen implements; SpecialListPresenter wraps each
 * load in onLoadStart and onLoadEnd, then calls showUnionList or one of the three failure
 * callbacks.
 */
package com.elledor.webtv.module_news.news.union.special;

import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

/**
 * 专题列表
 */
public interface SpecialListContract {

    interface SpecialView {
        void showError(String res);

        void showEmpty(String res);

        void showNetworkError(String res);

        void onLoadStart();

        void onLoadEnd();

        void showUnionList(List<UnionBean> res);
    }
}
