// Stand-in for the app's wrapper of Alibaba's trade SDK (a vendor service, not served): it opens no
// Taobao page; it records each coupon or goods URL it was asked to open, which the screen's caller
// can read back (lastUrl).
package com.ixnevex.cloud.webtv.yunshang.news.coupon.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AliTradeUtils {
    private static final AliTradeUtils instance = new AliTradeUtils();
    private final List<String> urls = new ArrayList<>();

    public static AliTradeUtils getAliTradeUtils() {
        return instance;
    }

    public void showCoupon(Activity activity, String url) {
        urls.add(url);
    }

    /** The URL last asked for, or null. */
    public String lastUrl() {
        return urls.isEmpty() ? null : urls.get(urls.size() - 1);
    }
}
