/*
 * Advert row for commonStyle 3 on the large-picture layout, chosen before any picture check.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 广告：大图（哪些行见NewsRow）
 */
public class ItemAdvLarge extends NewsRow {

    public ItemAdvLarge(Context context) {
        super(context, R.layout.news_item_large);
    }
}
