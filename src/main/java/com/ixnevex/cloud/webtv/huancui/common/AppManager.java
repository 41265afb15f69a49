/*
 * Keeps one app-wide stack of open Activities. addActivity pushes one onto it, and finishActivity
 * takes one off and closes it.
 */
package com.ixnevex.cloud.webtv.huancui.common;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的Activity栈
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束并移出指定的Activity
     */
    public void finishActivity(Activity activity) {
        // remove returns false for an activity that is not in the stack, so such an activity is
        // not finished. One that is already finishing is only removed, and null is ignored.
        if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
