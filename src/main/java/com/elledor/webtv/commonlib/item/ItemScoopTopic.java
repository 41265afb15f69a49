/*
 * Row created without a context; NewsRow.rowOf never returns it, so it accepts no item.
 */
package com.elledor.webtv.commonlib.item;

import com.elledor.webtv.commonlib.R;

/**
 * 爆料话题：没有新闻行是这一类，所以不接任何行，也不画任何行（见NewsRow）
 */
public class ItemScoopTopic extends NewsRow {

    public ItemScoopTopic() {
        super(null, R.layout.news_item_right);
    }
}
