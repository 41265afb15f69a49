/*
 * A ListView whose height grows to hold all its rows, so it can sit inside a scrolling parent and
 * show every item.
 */
package com.ixnevex.cloud.webtv.huancui.view.MyListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView，在ScrollView中展开全部条目
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size lets the ListView measure every row. Shifting
        // right by two keeps the size clear of MeasureSpec's two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
