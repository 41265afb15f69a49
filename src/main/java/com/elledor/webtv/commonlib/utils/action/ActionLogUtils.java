/*
 * Writes user-action events to Logcat at info level under the tag "ActionLog" through one shared
 * instance; nothing is stored or sent elsewhere.
 */
package com.elledor.webtv.commonlib.utils.action;

import android.content.Context;
import android.util.Log;

/**
 * 用户行为统计
 */
public class ActionLogUtils {
    private static final ActionLogUtils instance = new ActionLogUtils();

    public static ActionLogUtils getInstance() {
        return instance;
    }

    /**
     * 记录一次页面流转：场景、来源页、目标页
     */
    public void logEvent(String scene, String from, String to) {
        // A transition logs as "scene: from -> to", for example "home: list -> detail".
        Log.i("ActionLog", scene + ": " + from + " -> " + to);
    }

    /**
     * 页面开始显示
     */
    public void onPageStart(Context context, String page) {
        Log.i("ActionLog", "page start: " + page);
    }

    /**
     * 页面结束显示
     */
    public void onPageEnd(Context context, String page) {
        Log.i("ActionLog", "page end: " + page);
    }
}
