/*
 * Large-picture row for articles and unlisted types with a picture and commonStyle 3.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 文章：大图（哪些行见NewsRow）
 */
public class ItemCommonLarge extends NewsRow {

    public ItemCommonLarge(Context context) {
        super(context, R.layout.news_item_large);
    }
}
