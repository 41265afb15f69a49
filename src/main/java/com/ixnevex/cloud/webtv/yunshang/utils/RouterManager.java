/*
 * Static helpers that open pages by route key through Router. A fixed login route is used either
 * directly or when Hawk holds no "login" entry.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.chenenyu.router.Router;
import com.orhanobut.hawk.Hawk;

/**
 * 按路由key跳转页面
 */
public class RouterManager {
    /**
     * 登录页
     */
    private static final String LOGIN = "newlogin_code";

    public static void router(String key, Context context) {
        Router.build(key).go(context);
    }

    public static void router(String key, Fragment fragment) {
        // Uses the fragment's context, which is null when the fragment is not attached.
        Router.build(key).go(fragment.getContext());
    }

    public static void bundleRouter(String key, Bundle bundle, Context context) {
        Router.build(key).with(bundle).go(context);
    }

    /**
     * 去登录页
     */
    public static void routerLogin(Context context, int requestCode) {
        // The request code lets the caller receive the login page's result.
        Router.build(LOGIN).requestCode(requestCode).go(context);
    }

    /**
     * 需要登录的页面：未登录时先去登录
     */
    public static void intercepterRouter(String key, Bundle bundle, int requestCode, Activity activity) {
        // Both branches use the same request code. On the login branch the bundle is not passed
        // on.
        if (Hawk.contains("login")) {
            Router.build(key).with(bundle).requestCode(requestCode).go(activity);
        } else {
            Router.build(LOGIN).requestCode(requestCode).go(activity);
        }
    }
}
