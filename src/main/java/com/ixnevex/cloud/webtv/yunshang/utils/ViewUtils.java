/*
 * Builds a "name：value" TextView for one sign-up form item, or null when the value is empty.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerViewResultBean;

/**
 * 选手详情中报名表各项的展示
 */
public class ViewUtils {

    /**
     * 一行"项名：内容"；内容为空的项不显示（返回null）
     */
    public static TextView createShowView(Context context, PlayerViewResultBean result, ViewGroup parent) {
        // Null or empty result text gives null, so callers must check before adding the view to a
        // layout.
        if (StringUtils.isEmpty(result.getResultText())) {
            return null;
        }
        TextView view = new TextView(context);
        view.setText(result.getViewText() + "：" + result.getResultText());
        view.setTextColor(0xFF333333);
        // The 4 dp top and bottom padding is converted to pixels for the screen density.
        view.setPadding(0, StringUtils.dip2px(context, 4), 0, StringUtils.dip2px(context, 4));
        return view;
    }
}
