/*
 * Right-picture row absent from NewsRow.rowOf's results, so isForViewType never accepts an item.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 置顶新闻：没有调用方标记置顶，所以不接任何行（见NewsRow）
 */
public class ItemTopNews extends NewsRow {

    public ItemTopNews(Context context) {
        super(context, R.layout.news_item_right);
    }
}
