/*
 * Shows a list of messages, one per line, in a full-width popup with a close button, centered over
 * an activity. The constructor builds the popup, and showPopupWindow displays it later, once the
 * activity's window is ready.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

import java.util.List;

/**
 * 首页置顶消息弹窗
 */
public class HomeMessagePop {
    private final Activity activity;
    private final PopupWindow popupWindow;

    public HomeMessagePop(Activity activity, List messages) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.home_message_pop, null);
        StringBuilder text = new StringBuilder();
        for (Object message : messages) {
            // A line break goes only between items, so messages a and b give a, a break, then b;
            // an empty list leaves the text empty.
            text.append(text.length() > 0 ? "\n" : "").append(message);
        }
        ((TextView) view.findViewById(R.id.pop_message)).setText(text);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 点击弹窗外是否关闭
     */
    public void setDismissWhenTouchOuside(boolean dismiss) {
        popupWindow.setOutsideTouchable(dismiss);
        popupWindow.setFocusable(dismiss);
    }

    /**
     * 页面窗口就绪后居中显示
     */
    public void showPopupWindow() {
        final View decor = activity.getWindow().getDecorView();
        // The show is posted so it runs after the decor view is attached. It is skipped if the
        // activity began finishing meanwhile, because a popup cannot be shown on a closing or
        // unattached window.
        decor.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    popupWindow.showAtLocation(decor, Gravity.CENTER, 0, 0);
                }
            }
        });
    }
}
