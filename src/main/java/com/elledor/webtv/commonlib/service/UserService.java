/*
 * ARouter IProvider returning the user-centre Fragment for a HomeActivityInterface callback, plus
 * LoginCallBack, which reports a login check either as a boolean result or as an error message.
 */
package com.elledor.webtv.commonlib.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;

/**
 * 用户模块对首页提供的页面，路由"/user/userInfo"
 */
public interface UserService extends IProvider {
    Fragment getUserCenterFragment(HomeActivityInterface callback);

    /**
     * 登录检查的结果：是否已登录，或检查失败
     */
    interface LoginCallBack {
        void onLoginResult(boolean isLogin);

        void onError(String msg);
    }
}
