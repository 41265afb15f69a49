/*
 * Turns the appColor setting into one of four theme colors for selected items and gives a fixed
 * grey for unselected ones.
 */
package com.elledor.webtv.commonlib.utils.config;

import android.graphics.Color;

import com.elledor.webtv.commonlib.common.CommonUtils;

/**
 * 首页主题色：配置appColor为1至4，对应红、蓝、绿、橙
 */
public class HomeThemeColorUtil {
    private static final int[] THEME_COLORS = {
            Color.parseColor("#D32F2F"), Color.parseColor("#1976D2"),
            Color.parseColor("#388E3C"), Color.parseColor("#F57C00")};

    public static int getSelectedColor() {
        Object appColor = CommonUtils.getInstance().get("appColor");
        try {
            // An appColor of "2" gives index 1, the second color. A null value becomes the text
            // "null", and that or any non-number throws NumberFormatException; a number outside 1
            // to 4 throws ArrayIndexOutOfBoundsException; both fall back to the first color.
            return THEME_COLORS[Integer.parseInt(String.valueOf(appColor)) - 1];
        } catch (RuntimeException e) {
            return THEME_COLORS[0];
        }
    }

    public static int getNormalColor() {
        return Color.parseColor("#666666");
    }
}
