/*
 * Right-picture row that NewsRow.rowOf never returns, so isForViewType is false for every item.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 好生活行：没有调用方生成这种行，所以不接任何行（见NewsRow）
 */
public class ItemGoodLife extends NewsRow {

    public ItemGoodLife(Context context) {
        super(context, R.layout.news_item_right);
    }
}
