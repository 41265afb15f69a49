/*
 * ViewPager that sets its own height to the measured height of the page currently in view, so it
 * can sit inside a scrolling layout.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页内容变化的ViewPager（放在滚动布局里）
 */
public class PersonalViewPager extends ViewPager {

    public PersonalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View current = null;
        // x is the left content edge of the visible area. The child whose horizontal span contains
        // it is the page on screen.
        int x = getScrollX() + getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Decor children are skipped because they are not pages.
            if (!lp.isDecor && child.getLeft() <= x && x < child.getRight()) {
                current = child;
                break;
            }
        }
        if (current == null) {
            // Before the first layout every child spans 0 to 0, so no child matches. In that case
            // the child at the current item's index is used.
            current = getChildAt(getCurrentItem());
        }
        if (current != null) {
            // An UNSPECIFIED height lets the page report its full content height.
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = current.getMeasuredHeight();
        }
        // A height of 0, from no child or an empty page, keeps the parent's original height spec.
        super.onMeasure(widthMeasureSpec, height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }
}
