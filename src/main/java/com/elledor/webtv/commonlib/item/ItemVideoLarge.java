/*
 * Large-picture row for types "3", "5" and "9" with a picture and commonStyle 3.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 视频：大图（哪些行见NewsRow）
 */
public class ItemVideoLarge extends NewsRow {

    public ItemVideoLarge(Context context) {
        super(context, R.layout.news_item_large);
    }
}
