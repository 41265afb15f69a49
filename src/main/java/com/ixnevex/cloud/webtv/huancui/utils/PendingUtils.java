/*
 * Starts activities and then overrides the transition animation. Slide methods use the platform's
 * slide-in-left and slide-out-right animations, and the Alpha methods use fade-in and fade-out.
 * Each style has both a plain form and a for-result form.
 */
package com.ixnevex.cloud.webtv.huancui.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 带转场动画的页面跳转
 */
public class PendingUtils {

    public enum PendingType {
        MOVE, ALPHA, NONE
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // overridePendingTransition applies only when it is called right after startActivity,
        // hence this order.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int code) {
        activity.startActivityForResult(intent, code);
        // The request code comes back in this activity's onActivityResult.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static void startAlphaActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // Same order as above, with the platform's fade animations.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startAlphaActivityForResult(Activity activity, Intent intent, int code) {
        activity.startActivityForResult(intent, code);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
