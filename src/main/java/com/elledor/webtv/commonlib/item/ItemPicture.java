/*
 * Three-picture row for type "2" items with a picture, regardless of commonStyle.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 组图：最多三张图（哪些行见NewsRow）
 */
public class ItemPicture extends NewsRow {

    public ItemPicture(Context context) {
        super(context, R.layout.news_item_three);
    }
}
