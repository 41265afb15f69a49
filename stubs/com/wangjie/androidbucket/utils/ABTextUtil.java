// Stand-in for AndroidBucket (com.github.wangjiegulu:AndroidBucket, support-library based, so not
// built beside androidx): the one text/size helper called.
package com.wangjie.androidbucket.utils;

import android.content.Context;

public class ABTextUtil {

    /** dp to pixels on this screen, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
