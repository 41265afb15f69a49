/*
 * Draws grid gaps in a RecyclerView. getItemOffsets reserves space pixels to the right of and
 * below each cell, except the right gap in the last column, and onDraw paints the strips next to
 * each visible child in the given color.
 */
package com.elledor.webtv.commonlib.utils.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格的分隔：每格右边和下边留出space像素，以color填充
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    /**
     * One Paint is reused for every strip; only its color is set.
     */
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int space, int color) {
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Requires a GridLayoutManager; with any other layout manager the cast throws.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // 最后一列不留右边
        outRect.set(0, 0, position % spanCount == spanCount - 1 ? 0 : space, space);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip goes space pixels below the cell's bottom, so the corner where the
            // right and bottom gaps meet is filled too.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom() + space, paint);
            // The bottom strip covers only the cell's own width, because the right strip already
            // fills the corner.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
        }
    }
}
