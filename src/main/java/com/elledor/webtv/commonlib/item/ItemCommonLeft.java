/*
 * Left-picture row for articles and unlisted types with a picture and commonStyle 2.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 文章：左侧图片（哪些行见NewsRow）
 */
public class ItemCommonLeft extends NewsRow {

    public ItemCommonLeft(Context context) {
        super(context, R.layout.news_item_left);
    }
}
