/*
 * Fetches the app config and the logged-in user's details, and reports the results back to the
 * presenter. A fetched config is stored under "config", the key HomePresenter reads, before the
 * presenter applies it. If the fetch fails, the presenter falls back through loadConfig. For the
 * user, an error with a positive code clears the login, and any other error leaves it in place.
 */
package com.elledor.module_home.main;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.entity.home.TokenBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.orhanobut.hawk.Hawk;

/**
 * 启动页的数据：应用配置和登录用户的信息
 */
public class MainModel {
    public MainPresenter presenter;

    public MainModel(MainPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 获取应用配置；失败时改用本地缓存的配置
     */
    public void loadHomeData() {
        EasyHttp.get(Url.GET_APP_CONFIG_NEW)
                .params("tagName", ChannelConfig.SITE_NAME)
                .execute(new SimpleCallBack<AppConfigBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.loadConfig();
                    }

                    @Override
                    public void onSuccess(AppConfigBean config) {
                        // Storing before applyConfig means the saved config is already updated by
                        // the time the presenter acts on it.
                        Hawk.put("config", config);
                        presenter.applyConfig(config);
                    }
                });
    }

    /**
     * 用保存的token获取用户信息；服务端不认此token时清除登录信息
     */
    public void fetchUserInfo(String token) {
        EasyHttp.get(Url.GET_USER_INFO)
                .params("token", token)
                .execute(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Only positive codes clear the login. For example, a code of 401 clears
                        // it, while -1 leaves the saved login untouched.
                        if (e.getCode() > 0) {
                            presenter.clearLoginInfo();
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoBean user) {
                        // The user is saved before saveUserLogin runs. The token passed on is the
                        // one sent in the request, not a value from the response.
                        Hawk.put("login", user);
                        presenter.saveUserLogin(new TokenBean(token));
                    }
                });
    }
}
