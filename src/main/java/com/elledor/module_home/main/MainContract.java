/*
 * Declares the launch view, which shows a config error or the advert from the config, and the
 * launch presenter's steps: applying or falling back to the saved config, restoring the token, and
 * saving or clearing the login.
 */
package com.elledor.module_home.main;

import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.entity.home.TokenBean;

/**
 * 启动页
 */
public interface MainContract {

    interface MainView {
        void showConfigError();

        void showAdvConfig(AppConfigBean appConfigBean);
    }

    interface MainPresenter {
        void applyConfig(AppConfigBean config);

        void clearLoginInfo();

        void loadConfig();

        void restoreToken();

        void loadData();

        void saveUserLogin(TokenBean token);
    }
}
