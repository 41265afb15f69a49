/*
 * A horizontal title bar built in code. From left to right it holds a back text, a title that
 * takes the remaining width, a drop-down that starts hidden, and a "more" text. Setters return
 * this so calls can be chained. getBackBtn, showMoreWindow and getTitlebarDropDown return the
 * inner views so callers can attach listeners or anchor popups.
 */
package com.ixnevex.cloud.webtv.huancui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huancui.R;

/**
 * 标题栏：返回按钮、标题、下拉按钮(默认隐藏)、更多按钮
 */
public class TitlebarView extends LinearLayout {
    private final TextView backBtn;
    private final TextView titleTv;
    private final TextView dropDown;
    private final TextView moreBtn;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.colorPrimary);
        // 48dp is converted to pixels for the current screen; at density 3 it gives 144 px. This
        // value sets the bar's height and every item's size.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        backBtn = item(context, "返回");
        titleTv = item(context, "");
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(18);
        dropDown = item(context, "");
        dropDown.setVisibility(GONE);
        moreBtn = item(context, "更多");
        // The side buttons are 1.5 heights wide; at 144 px each is 216 px. The drop-down is a
        // square of one height.
        addView(backBtn, new LayoutParams(height * 3 / 2, height));
        // Width 0 with weight 1 gives the title whatever width the other items leave.
        addView(titleTv, new LayoutParams(0, height, 1));
        addView(dropDown, new LayoutParams(height, height));
        addView(moreBtn, new LayoutParams(height * 3 / 2, height));
    }

    private static TextView item(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public TitlebarView setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public TitlebarView showBack(boolean show) {
        // INVISIBLE keeps the button's width, so the title does not shift when the back text is
        // hidden.
        backBtn.setVisibility(show ? VISIBLE : INVISIBLE);
        return this;
    }

    public TitlebarView showMore(boolean show) {
        moreBtn.setVisibility(show ? VISIBLE : INVISIBLE);
        return this;
    }

    public View getBackBtn() {
        return backBtn;
    }

    public TitlebarView setBackground(int colorRes) {
        setBackgroundResource(colorRes);
        return this;
    }

    public TitlebarView setMoreImgResource(int resId) {
        // The text is cleared so that only the background image shows on the more button.
        moreBtn.setText("");
        moreBtn.setBackgroundResource(resId);
        return this;
    }

    /**
     * Returns the more button so callers can attach a click listener or anchor a popup to it.
     */
    public View showMoreWindow() {
        return moreBtn;
    }

    public TitlebarView showDropDown(boolean show) {
        // Uses GONE rather than INVISIBLE, so while hidden the drop-down takes no space and the
        // title widens.
        dropDown.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public TitlebarView setDropImgResource(int resId) {
        dropDown.setBackgroundResource(resId);
        return this;
    }

    public View getTitlebarDropDown() {
        return dropDown;
    }
}
