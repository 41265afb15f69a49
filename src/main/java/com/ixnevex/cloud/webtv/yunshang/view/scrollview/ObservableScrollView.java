/*
 * Extends ScrollView to forward each scroll-position change to one optional listener.
 */
package com.ixnevex.cloud.webtv.yunshang.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滑动的ScrollView
 */
public class ObservableScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // isTouchEvent is passed as false here; deltaX and deltaY receive the new scroll
            // offsets l and t, and preX and preY the old ones, not differences.
            onScrollListener.onScroll(this, false, l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScroll(ObservableScrollView view, boolean isTouchEvent, int deltaX, int deltaY, int preX, int preY);

        void onScrollStateChanged(ObservableScrollView view, int newState);
    }
}
