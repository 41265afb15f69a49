/*
 * Large-picture row that NewsRow.rowOf picks for type "10" items that have a picture.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 抓拍：大图（哪些行见NewsRow）
 */
public class ItemCatchNews extends NewsRow {

    public ItemCatchNews(Context context) {
        super(context, R.layout.news_item_large);
    }
}
