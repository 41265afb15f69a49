/*
 * Checks strings for blankness and formats play counts for display.
 */
package com.ixnevex.cloud.webtv.huancui.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty; for example, "  " gives true.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 播放数：一万以上以“万”计，保留一位小数
     */
    public static String transformNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // For example, 12345 / 10000f = 1.2345, which prints as "1.2万", and 10000 prints as
        // "1.0万".
        return String.format(java.util.Locale.CHINA, "%.1f万", num / 10000f);
    }
}
