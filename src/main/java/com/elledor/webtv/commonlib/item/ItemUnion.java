/*
 * Right-picture row that NewsRow.rowOf never selects, so every item fails its isForViewType check.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 联盟（子栏目）行：没有调用方生成这种行，所以不接任何行（见NewsRow）
 */
public class ItemUnion extends NewsRow {

    public ItemUnion(Context context) {
        super(context, R.layout.news_item_right);
    }
}
