/*
 * Wraps one Activity to show short toasts and to start other activities with a plain Intent.
 */
package com.ixnevex.cloud.webtv.huancui.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * 页面跳转工具
 */
public class ActivityUtils {
    private final Activity activity;

    public ActivityUtils(Activity activity) {
        this.activity = activity;
    }

    public ActivityUtils(Fragment fragment) {
        // getActivity() is null before the fragment is attached. Construct this only after
        // attachment, or later calls will fail.
        this.activity = fragment.getActivity();
    }

    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<? extends Activity> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }
}
