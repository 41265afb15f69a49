/*
 * Right-picture row for type "8" link items that have a picture, regardless of commonStyle.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 外链新闻：右侧图片（哪些行见NewsRow）
 */
public class ItemTitleNews extends NewsRow {

    public ItemTitleNews(Context context) {
        super(context, R.layout.news_item_right);
    }
}
