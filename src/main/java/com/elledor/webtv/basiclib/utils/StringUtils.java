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

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 是否为http(s)地址
     */
    public static boolean isValidUrl(String str) {
        return str != null && str.matches("https?://\\S+");
    }

    /**
     * 数量显示：一万及以上显示为x.x万，如"12345"为"1.2万"
     */
    public static String formatCount(String count) {
        long number = Long.parseLong(count.trim());
        return number < 10000 ? String.valueOf(number) : String.format(Locale.CHINA, "%.1f万", number / 10000.0);
    }

    /**
     * 正文中所有图片的地址，按出现的顺序
     */
    public static List<String> getImageUrls(String html) {
        List<String> urls = new ArrayList<>();
        Matcher matcher = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        return urls;
    }
}
