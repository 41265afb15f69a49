/*
 * Null-or-empty string checks and a dp-to-pixel conversion.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dp at density
        // 2.75 gives 8.25, which becomes 8.75 and then 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
