/*
 * Right-picture row that NewsRow.rowOf never returns, so no item passes its isForViewType check.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 圈子视频：没有新闻行是这一类，所以不接任何行（见NewsRow）
 */
public class ItemCircleVideo extends NewsRow {

    public ItemCircleVideo(Context context) {
        super(context, R.layout.news_item_right);
    }
}
