/*
 * Makes a view track the window's visible frame. A global-layout listener reads the bottom edge of
 * the visible area, and when that value changes it sets the view's layout height to it and
 * requests layout, so the content shrinks above an on-screen keyboard.
 */
package com.elledor.module_home.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 全屏页面弹出软键盘时adjustResize不生效：按可见区域的高度调整内容视图的高度
 */
public class AndroidBug5497Workaround {
    private final View content;
    private final ViewGroup.LayoutParams params;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(View content) {
        this.content = content;
        this.params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    public static void assistView(View content) {
        new AndroidBug5497Workaround(content);
    }

    private void possiblyResizeChildOfContent() {
        Rect rect = new Rect();
        content.getWindowVisibleDisplayFrame(rect);
        int usableHeightNow = rect.bottom;
        // usableHeightPrevious starts at 0, so the first positive reading is always applied, and a
        // zero bottom is ignored.
        if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0) {
            params.height = usableHeightNow;
            content.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
