/*
 * Helpers around the yyyy-MM-dd HH:mm:ss format: they parse it, then reformat it for display or
 * compare it with the current time. Each call builds its own SimpleDateFormat, which is not
 * thread-safe, so no formatter is shared between threads. The display helpers return the input
 * unchanged when it is null or cannot be parsed.
 */
package com.elledor.webtv.basiclib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 阅读记录的时间是否仍有效：格式为yyyy-MM-dd HH:mm:ss，且是今天
     */
    public static boolean isValidDate(String time) {
        if (StringUtils.isEmpty(time)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over; DateFormat.parse still accepts text that follows a complete timestamp.
        format.setLenient(false);
        try {
            Date date = format.parse(time);
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Compares calendar days in the device's default time zone, so a time from late the
            // previous day returns false even if it is only minutes old.
            return day.format(date).equals(day.format(new Date()));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 当前时间，格式为yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * 把yyyy-MM-dd HH:mm:ss的时间显示为HH:mm，无法解析时原样返回
     */
    public static String formatTime(String time) {
        try {
            Date date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /**
     * 发布时间显示为yyyy-MM-dd HH:mm，无法解析时原样返回
     */
    public static String formatDate(String time) {
        try {
            Date date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /**
     * 评论时间：一分钟内为"刚刚"，一小时内为"x分钟前"，一天内为"x小时前"，更早为MM-dd HH:mm
     */
    public static String formatCommentTime(String time) {
        try {
            Date date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
            // Counts whole minutes, truncated, so 59 min 59 s gives 59. A future time gives a
            // negative value and falls into the first branch.
            long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
            if (minutes < 1) {
                return "刚刚";
            } else if (minutes < 60) {
                return minutes + "分钟前";
            } else if (minutes < 24 * 60) {
                // Hours are also truncated, so 150 minutes gives 2小时前.
                return minutes / 60 + "小时前";
            }
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }
}
