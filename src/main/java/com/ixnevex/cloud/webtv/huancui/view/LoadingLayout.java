/*
 * A FrameLayout that shows either its own children or a single state page laid over them. The
 * state page, made of a spinner and a message on white, is built in code. It is added to the
 * layout after inflation, or on its first use. Each show method makes exactly one of the two
 * visible. The empty and error pages use separate click listeners, which are read when the page is
 * shown.
 */
package com.ixnevex.cloud.webtv.huancui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载状态布局：显示内容，或在其位置显示加载中、空数据、出错页；空数据页和出错页可点击
 */
public class LoadingLayout extends FrameLayout {
    private final LinearLayout statePage;
    private final ProgressBar progress;
    private final TextView stateText;
    /**
     * Read at the moment showState runs. Set it before then, or the error page will not react to
     * clicks.
     */
    private View.OnClickListener stateClickListener;
    private View.OnClickListener emptyClickListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built here but not yet added. Children that come from XML do not exist until
        // onFinishInflate runs.
        statePage = new LinearLayout(context);
        statePage.setOrientation(LinearLayout.VERTICAL);
        statePage.setGravity(Gravity.CENTER);
        statePage.setBackgroundColor(Color.WHITE);
        progress = new ProgressBar(context);
        stateText = new TextView(context);
        stateText.setTextColor(Color.DKGRAY);
        stateText.setGravity(Gravity.CENTER);
        statePage.addView(progress);
        statePage.addView(stateText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the XML children, so it is drawn on top of them, and hidden until a show
        // method asks for it.
        addView(statePage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statePage.setVisibility(GONE);
    }

    private void showPage(boolean loading, String text, View.OnClickListener listener) {
        // When the layout is built in code, onFinishInflate never runs, so the page is added on
        // first use instead.
        if (statePage.getParent() == null) {
            addView(statePage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Every child except the state page is hidden, so content never shows through behind
            // it.
            getChildAt(i).setVisibility(getChildAt(i) == statePage ? VISIBLE : GONE);
        }
        progress.setVisibility(loading ? VISIBLE : GONE);
        stateText.setText(text);
        statePage.setOnClickListener(listener);
        // setOnClickListener(null) does not turn off clickability, so it is set explicitly. A
        // loading page with no listener then lets clicks pass.
        statePage.setClickable(listener != null);
    }

    public void showLoading() {
        showPage(true, "加载中...", null);
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            // Shows every child other than the state page. If the page was never added, all
            // children simply become visible.
            getChildAt(i).setVisibility(getChildAt(i) == statePage ? GONE : VISIBLE);
        }
    }

    public void showState() {
        showState("出错啦，点击重新加载！");
    }

    public void showState(String msg) {
        // Uses the error listener; showEmpty uses the empty listener instead.
        showPage(false, msg, stateClickListener);
    }

    public void showEmpty() {
        showEmpty("暂无数据");
    }

    public void showEmpty(String msg) {
        showPage(false, msg, emptyClickListener);
    }

    public void setStateClickListener(View.OnClickListener listener) {
        stateClickListener = listener;
    }

    public void setEmptyClickListener(View.OnClickListener listener) {
        emptyClickListener = listener;
    }
}
