/*
 * Large-picture row for types "3", "5" and "9" with a picture and commonStyle 4.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 视频样式4：大图（哪些行见NewsRow）
 */
public class ItemSmallVideo extends NewsRow {

    public ItemSmallVideo(Context context) {
        super(context, R.layout.news_item_large);
    }
}
