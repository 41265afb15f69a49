/*
 * Callbacks that HomePresenter drives: the attach notice, tab setup from the config, the
 * missing-config dialog and a final loaded signal.
 */
package com.elledor.module_home.home;

import com.elledor.webtv.commonlib.entity.config.AppConfigBean;

/**
 * 首页
 */
public interface HomeContract {

    interface HomeView {
        void onPresenterAttached();

        void setupTabs(AppConfigBean bean);

        void showConfigErrorDialog();

        void onDataLoaded();
    }
}
