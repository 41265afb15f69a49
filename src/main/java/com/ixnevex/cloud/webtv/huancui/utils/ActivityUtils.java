package com.ixnevex.cloud.webtv.huancui.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转工具
 */
public class ActivityUtils {
    private final Activity activity;

    public ActivityUtils(Activity activity) {
        this.activity = activity;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }
}
