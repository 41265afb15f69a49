/*
 * Right-picture row that NewsRow.rowOf never returns, so isForViewType is always false for it.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 圈子图片：没有新闻行是这一类，所以不接任何行（见NewsRow）
 */
public class ItemCirclePicture extends NewsRow {

    public ItemCirclePicture(Context context) {
        super(context, R.layout.news_item_right);
    }
}
