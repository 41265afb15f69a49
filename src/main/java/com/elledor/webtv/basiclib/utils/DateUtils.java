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
        format.setLenient(false);
        try {
            Date date = format.parse(time);
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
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
}
