/*
 * Row built with no context; rowOf never returns it, so isForViewType always rejects rows.
 */
package com.elledor.webtv.commonlib.item;

import com.elledor.webtv.commonlib.R;

/**
 * 圈子文字：没有新闻行是这一类，所以不接任何行，也不画任何行（见NewsRow）
 */
public class ItemCircleText extends NewsRow {

    public ItemCircleText() {
        super(null, R.layout.news_item_right);
    }
}
