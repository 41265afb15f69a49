package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;

import com.orhanobut.hawk.Hawk;

/**
 * 登录状态：登录后用户信息存于Hawk的"login"
 */
public class LoginUtils {

    public static void checkLogin(Activity activity, LoginCallBack callBack) {
        callBack.login(Hawk.contains("login"));
    }

    public interface LoginCallBack {
        void login(boolean flag);

        void error(String msg);
    }
}
