/*
 * Draws a grey letter header above the first entry of each run of entries that share the same
 * first pinyin letter. getItemOffsets reserves the header height above those entries, and onDraw
 * paints the band and the letter in that space for each visible child. The list must be sorted by
 * that letter. A group is detected only by comparing an entry with the one before it, so an
 * unsorted list repeats headers.
 */
package com.elledor.module_home.city.bestone.ontype;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;

import java.util.List;

/**
 * 在每组首字母相同的条目上方画出该字母的标题栏
 */
public class BestoneItemDecoration extends RecyclerView.ItemDecoration {
    private final List<BestoneItemTypeBean> items;
    private final int headerHeight;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BestoneItemDecoration(List<BestoneItemTypeBean> items, Context context) {
        this.items = items;
        float density = context.getResources().getDisplayMetrics().density;
        // The header height and text size scale with screen density. At a density of 3 the header
        // is 84 pixels tall and the text size is 42 pixels.
        headerHeight = (int) (28 * density);
        background.setColor(Color.parseColor("#F2F2F2"));
        text.setColor(Color.parseColor("#666666"));
        text.setTextSize(14 * density);
    }

    private boolean isFirstOfGroup(int position) {
        return position == 0 || items.get(position).getFirstPinYin() != items.get(position - 1).getFirstPinYin();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed can report position -1, so this bounds check keeps the list lookup
        // in range.
        if (position >= 0 && position < items.size() && isFirstOfGroup(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < items.size() && isFirstOfGroup(position)) {
                // The header fills the gap reserved by getItemOffsets, ending at the child's top.
                // The letter is inset by half the header height, and its baseline sits a third of
                // the header height above the child.
                int bottom = child.getTop();
                canvas.drawRect(parent.getPaddingLeft(), bottom - headerHeight, parent.getWidth() - parent.getPaddingRight(), bottom, background);
                canvas.drawText(String.valueOf(items.get(position).getFirstPinYin()), parent.getPaddingLeft() + headerHeight / 2f,
                        bottom - headerHeight / 3f, text);
            }
        }
    }
}
