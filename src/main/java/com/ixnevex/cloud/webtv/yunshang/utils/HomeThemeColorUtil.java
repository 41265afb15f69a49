/*
 * Resolves the home accent colour from the configured appColor value, and gives a fixed tab
 * colour.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import androidx.core.content.ContextCompat;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

/**
 * 首页主题色，随配置appColor(1至4)
 */
public class HomeThemeColorUtil {

    public static int getCheckColor() {
        int color;
        // String.valueOf turns a missing value into "null". Like any value other than 2, 3 or 4,
        // it falls to the default color_one. An Integer 3 matches "3".
        switch (String.valueOf(AppContext.getApp().getConValue("appColor"))) {
            case "2":
                color = R.color.color_two;
                break;
            case "3":
                color = R.color.color_three;
                break;
            case "4":
                color = R.color.color_four;
                break;
            default:
                color = R.color.color_one;
                break;
        }
        return ContextCompat.getColor(AppContext.getApp(), color);
    }

    public static int getTabNormalColor() {
        return ContextCompat.getColor(AppContext.getApp(), R.color.global_black_lv2);
    }
}
