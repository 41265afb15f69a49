/*
 * Right-picture fallback for types "3", "5" and "9" with a picture and any commonStyle besides 2,
 * 3 and 4.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;

/**
 * 视频、直播：右侧图片（哪些行见NewsRow）
 */
public class ItemVideoRight extends NewsRow {

    public ItemVideoRight(Context context) {
        super(context, R.layout.news_item_right);
    }
}
