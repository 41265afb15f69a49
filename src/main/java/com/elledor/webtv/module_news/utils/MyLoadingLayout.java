/*
 * Extends the loading mask so that it can observe touches without consuming them:
 * dispatchTouchEvent reports each first-finger press to a listener, then dispatches the event as
 * usual.
 */
package com.elledor.webtv.module_news.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weavey.loading.lib.LoadingLayout;

/**
 * 加载遮罩，另把页面上的每次按下告诉TouchEventListener（阅读金币按触摸计时）
 */
public class MyLoadingLayout extends LoadingLayout {
    private TouchEventListener touchEventListener;

    public MyLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEventListener(TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction equals ACTION_DOWN only for the first finger, so extra fingers and moves are
        // not reported; with no listener set, nothing is reported.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && touchEventListener != null) {
            touchEventListener.onTouch();
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface TouchEventListener {
        void onTouch();
    }
}
