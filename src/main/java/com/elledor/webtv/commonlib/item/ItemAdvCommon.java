/*
 * Advert row on the right-picture layout; NewsRow.rowOf picks it when commonStyle is neither 3 nor
 * 4.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 广告：标题和右侧图片（哪些行见NewsRow）
 */
public class ItemAdvCommon extends NewsRow {

    public ItemAdvCommon(Context context) {
        super(context, R.layout.news_item_right);
    }
}
