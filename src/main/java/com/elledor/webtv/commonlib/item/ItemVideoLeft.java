/*
 * Left-picture row for types "3", "5" and "9" with a picture and commonStyle 2.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 视频：左侧图片（哪些行见NewsRow）
 */
public class ItemVideoLeft extends NewsRow {

    public ItemVideoLeft(Context context) {
        super(context, R.layout.news_item_left);
    }
}
