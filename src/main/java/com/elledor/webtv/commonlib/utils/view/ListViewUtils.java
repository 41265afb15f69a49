/*
 * Sets a GridView's height to fit all of its rows, for grids that cannot scroll on their own. It
 * adds up one measured item per row and never returns less than minHeight.
 */
package com.elledor.webtv.commonlib.utils.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 按内容计算GridView的高度
 */
public class ListViewUtils {

    /**
     * @param numColumns   列数
     * @param gridView     表格
     * @param minHeight    最少的高度（px），各行视图的高度之和更高时按其计算
     */
    public static void setGridViewHeight(int numColumns, GridView gridView, int minHeight) {
        ListAdapter adapter = gridView.getAdapter();
        // A grid without an adapter keeps its current height.
        if (adapter == null) {
            return;
        }
        // Rounds up, so 7 items in 3 columns give (7 + 2) / 3 = 3 rows. numColumns must be at
        // least 1.
        int rows = (adapter.getCount() + numColumns - 1) / numColumns;
        int totalHeight = 0;
        for (int i = 0; i < rows; i++) {
            // Only the first item of each row is measured, and its height stands for the whole
            // row.
            View item = adapter.getView(i * numColumns, null, gridView);
            // UNSPECIFIED lets the item take its natural height with no limit from the parent.
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = Math.max(totalHeight, minHeight);
        gridView.setLayoutParams(params);
    }
}
