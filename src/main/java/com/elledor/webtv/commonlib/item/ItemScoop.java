/*
 * Context-less row that NewsRow.rowOf never returns, so it matches no item.
 */
package com.elledor.webtv.commonlib.item;

import com.elledor.webtv.commonlib.R;

/**
 * 爆料：没有新闻行是这一类，所以不接任何行，也不画任何行（见NewsRow）
 */
public class ItemScoop extends NewsRow {

    public ItemScoop() {
        super(null, R.layout.news_item_right);
    }
}
