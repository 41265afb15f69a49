/*
 * Three-picture row for articles and unlisted types with a picture and commonStyle 4; convert
 * fills img1 to img3.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 文章：三图（哪些行见NewsRow）
 */
public class ItemCommonThreePics extends NewsRow {

    public ItemCommonThreePics(Context context) {
        super(context, R.layout.news_item_three);
    }
}
