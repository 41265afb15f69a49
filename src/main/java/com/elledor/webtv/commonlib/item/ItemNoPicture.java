/*
 * Text-only row for every non-advert item whose hasPic is false, whatever its type or style.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 无图的行：标题和来源、时间（哪些行见NewsRow）
 */
public class ItemNoPicture extends NewsRow {

    public ItemNoPicture(Context context) {
        super(context, R.layout.news_item_text);
    }
}
