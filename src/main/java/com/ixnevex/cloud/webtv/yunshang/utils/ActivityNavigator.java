/*
 * Static wrappers that forward login and page navigation to the common library's RouterManager and
 * to Router.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.chenenyu.router.Router;
import com.elledor.webtv.commonlib.utils.router.RouterManager;

/**
 * 实践模块的页面跳转
 */
public class ActivityNavigator {

    /**
     * 打开登录页，delay毫秒之后
     */
    public static void toLogin(Context context, int delay) {
        // Uses the common library's RouterManager, not the one in this package.
        RouterManager.navigateToLoginDelayed(context, delay);
    }

    /**
     * 按路由键打开页面
     */
    public static void open(String route, Fragment fragment) {
        // Routes from the fragment, so the fragment is the caller of the new page.
        Router.build(route).go(fragment);
    }
}
