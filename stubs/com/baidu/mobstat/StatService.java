// Stand-in for Baidu Mobile Stat (the served mtj-sdk takes other arguments; its server can't be had
// here): the page and session calls the app makes, counted nowhere.
package com.baidu.mobstat;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
