/*
 * Turns a service time in minutes into hour or hour-and-minute text.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import java.util.Locale;

/**
 * 服务时长（服务端以分钟计）的显示
 */
public class TimeFormatUtil {

    /**
     * 分钟数折成小时，保留一位小数，如90 -> "1.5"
     */
    public static String formatHours(long minutes) {
        // Rounds to one decimal; for example, 100 minutes is 1.666… and shows as "1.7".
        return String.format(Locale.CHINA, "%.1f", minutes / 60.0);
    }

    /**
     * 分钟数写成"X小时Y分钟"，不足一小时只写分钟
     */
    public static String formatServiceTime(long minutes) {
        if (minutes < 60) {
            return minutes + "分钟";
        }
        // For example, 135 gives "2小时15分钟". A whole number of hours still shows "0分钟", as in 120
        // giving "2小时0分钟".
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
