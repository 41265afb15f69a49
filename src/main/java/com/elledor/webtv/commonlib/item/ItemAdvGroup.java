/*
 * Advert row for commonStyle 4; it shares the large-picture layout with ItemAdvLarge, so both look
 * alike.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 广告样式4：广告只带一张图，与大图广告同样显示（哪些行见NewsRow）
 */
public class ItemAdvGroup extends NewsRow {

    public ItemAdvGroup(Context context) {
        super(context, R.layout.news_item_large);
    }
}
