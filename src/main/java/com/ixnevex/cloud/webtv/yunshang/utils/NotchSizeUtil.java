/*
 * Reports whether the window has a display cutout, read from its root window insets.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 刘海屏判断
 */
public class NotchSizeUtil {

    public static boolean hasNotchInScene(Context context) {
        // Below API 28, or for a context that is not an Activity, the answer is false. Insets are
        // null until the decor view is attached, so an early call also gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context instanceof Activity) {
            WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}
