/*
 * Reports login state by whether Hawk holds a "login" entry, and maps points-service codes to user
 * prompts.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;

import com.orhanobut.hawk.Hawk;

/**
 * 登录状态：登录后用户信息存于Hawk的"login"
 */
public class LoginUtils {

    public static void checkLogin(Activity activity, LoginCallBack callBack) {
        // Only the key's presence is checked, and the callback runs before this method returns.
        // error is not called here.
        callBack.login(Hawk.contains("login"));
    }

    /**
     * 积分接口的返回码对应的提示
     */
    public static String getScoreMessage(int code) {
        // Codes 201, 202 and 203 have their own prompts. Any other code, including 200, gives the
        // generic failure text.
        switch (code) {
            case 201:
                return "参数错误！";
            case 202:
                return "用户不存在！";
            case 203:
                return "已达今日上限！";
            default:
                return "请求失败！";
        }
    }

    public interface LoginCallBack {
        void login(boolean flag);

        void error(String msg);
    }
}
