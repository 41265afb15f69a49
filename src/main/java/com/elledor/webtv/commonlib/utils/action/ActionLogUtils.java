package com.elledor.webtv.commonlib.utils.action;

import android.util.Log;

/**
 * 用户行为统计
 */
public class ActionLogUtils {
    private static final ActionLogUtils instance = new ActionLogUtils();

    public static ActionLogUtils h() {
        return instance;
    }

    /**
     * 记录一次页面流转：场景、来源页、目标页
     */
    public void b(String scene, String from, String to) {
        Log.i("ActionLog", scene + ": " + from + " -> " + to);
    }
}
