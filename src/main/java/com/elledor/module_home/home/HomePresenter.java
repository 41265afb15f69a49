/*
 * Builds the home tabs from the app config stored under the key "config", and shows an error
 * dialog when no config is stored.
 */
package com.elledor.module_home.home;

import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.orhanobut.hawk.Hawk;

/**
 * 首页：按启动页保存的应用配置搭建底部标签
 */
public class HomePresenter {
    public HomeContract.HomeView view;

    public HomePresenter(HomeContract.HomeView view) {
        this.view = view;
        // The view is notified here, during construction, before loadConfig can run.
        view.onPresenterAttached();
    }

    /**
     * 没有保存的配置时提示重新获取
     */
    public void loadConfig() {
        if (Hawk.contains("config")) {
            AppConfigBean config = Hawk.get("config");
            view.setupTabs(config);
        } else {
            view.showConfigErrorDialog();
        }
        // Runs on both branches, so the view always hears that loading finished.
        view.onDataLoaded();
    }
}
