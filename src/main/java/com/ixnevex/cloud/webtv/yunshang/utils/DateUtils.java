/*
 * Formats today's date as a compact yyyyMMdd stamp, and message timestamps as month, day and
 * minute.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 当天日期，如20240105
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * 消息里的时间，如2024-01-05 08:30:00显示为01月05日 08:30；不是这种格式的原样显示
     */
    public static String msgDateTranslate(String date) {
        try {
            // parse reads only a leading match, so text after the seconds is ignored. An
            // unparseable string is returned unchanged, and null is caught and returned as null.
            return new SimpleDateFormat("MM月dd日 HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}
