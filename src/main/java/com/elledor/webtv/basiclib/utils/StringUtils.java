/*
 * Stateless checks and formatting for strings. It covers regex-based phone, email, URL and
 * nickname checks, blank tests, phone masking, dp-to-pixel conversion, count display, and
 * extraction of image addresses from HTML.
 */
package com.elledor.webtv.basiclib.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * The digit 1, then a digit from 3 to 9, then nine more digits: eleven digits in all.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11位大陆手机号
     */
    public static boolean isPhoneNumber(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    public static boolean isMobileNumber(String str) {
        return isPhoneNumber(str);
    }

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 邮箱地址，如"reader@example.com"
     */
    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * 昵称中不允许的符号
     */
    public static boolean containsIllegalChars(String str) {
        return str != null && Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"]").matcher(str).find();
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotBlank(String str) {
        return !isEmpty(str);
    }

    /**
     * 隐去手机号中间四位，如"13812345678"为"138****5678"，其他原样返回
     */
    public static String hidePhone(String str) {
        // Masking uses a looser check than isPhoneNumber: any 11 digits starting with 1.
        if (str == null || !str.matches("1\\d{10}")) {
            return str;
        }
        return str.substring(0, 3) + "****" + str.substring(7);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, so 10dp at density 2.75 gives
        // 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 次数的显示：一万以下原样，一万起以"万"为单位保留一位小数，不是数字时为0
     */
    public static String formatCount(String count) {
        try {
            long n = Long.parseLong(count.trim());
            // Values of 10000 and above are shown in units of ten thousand with one decimal, so
            // 12345 gives 1.2万. A null count throws NullPointerException, which is caught along
            // with parse errors.
            return n < 10000 ? String.valueOf(n) : String.format(Locale.CHINA, "%.1f万", n / 10000.0);
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /**
* 是否为http(s)地址
     */
    public static boolean isValidUrl(String str) {
        // matches requires the whole string to fit, so any whitespace fails.
        return str != null && str.matches("https?://\\S+");
    }


    /**
     * 正文中所有图片的地址，按出现的顺序
     */
    public static List<String> getImageUrls(String html) {
        List<String> urls = new ArrayList<>();
        // Captures only quoted src values and ignores case; a null html throws.
        Matcher matcher = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        return urls;
    }
}
