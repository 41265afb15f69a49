/*
 * Measures each attached page with no height limit and fixes the pager's height to the tallest
 * result, so it can sit inside a scrolling parent.
 */
package com.elledor.webtv.module_user.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在可滚动的页面里的ViewPager：高度随内容，取各页中最高的一页
 */
public class ViewPagerForNS extends ViewPager {

    public ViewPagerForNS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Only pages the pager currently has attached are counted, so a taller page outside the
        // offscreen limit is not measured.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified spec lets each page report its full content height rather than the
            // height the parent offers.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no pages, or only zero-height ones, the parent's original spec is kept.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
