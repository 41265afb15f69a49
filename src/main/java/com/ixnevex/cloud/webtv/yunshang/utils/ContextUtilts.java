/*
 * Singleton accessor that returns the application object from AppContext as a Context.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

/**
 * 全局上下文
 */
public class ContextUtilts {
    private static final ContextUtilts instance = new ContextUtilts();

    public static ContextUtilts getInstance() {
        return instance;
    }

    /**
     * Reads AppContext.getApp() on every call and keeps no reference of its own.
     */
    public Context getmContext() {
        return AppContext.getApp();
    }
}
