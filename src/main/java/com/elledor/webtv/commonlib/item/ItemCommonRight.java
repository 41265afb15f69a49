/*
 * Right-picture fallback for articles and unlisted types with a picture whose commonStyle is not
 * 2, 3 or 4.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 文章：右侧图片（哪些行见NewsRow）
 */
public class ItemCommonRight extends NewsRow {

    public ItemCommonRight(Context context) {
        super(context, R.layout.news_item_right);
    }
}
