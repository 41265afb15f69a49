/*
 * Right-picture row never returned by rowOf; every type "4" item goes to the three other advert
 * rows.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 其他广告：广告行按样式由三种广告item接，所以不接任何行（见NewsRow）
 */
public class ItemOtherAdv extends NewsRow {

    public ItemOtherAdv(Context context) {
        super(context, R.layout.news_item_right);
    }
}
