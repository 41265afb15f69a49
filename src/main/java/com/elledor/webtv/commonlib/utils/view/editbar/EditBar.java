/*
 * Builds a bottom bar with two modes by inflating a layout and switching the visibility of a
 * normal row and an input row. Tapping write switches to input mode and opens the keyboard, and
 * resetInput switches back. The collect button updates its own icon first and then tells the
 * listener the new state. Every button calls the listener set through setEditBarOnClickListener,
 * so the page must set it before the user can tap.
 */
package com.elledor.webtv.commonlib.utils.view.editbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.elledor.webtv.commonlib.R;

/**
 * 详情页底部的评论栏：平时显示"写评论"和评论、收藏、分享按钮（type 0），点"写评论"后为输入框和发送（type 1）。
 * 点收藏时按钮先换成新的状态，再把新状态告诉页面，页面请求失败时再改回
 */
public class EditBar extends LinearLayout {
    private final LinearLayout normalLayout;
    private final LinearLayout inputLayout;
    private final EditText input;
    private final ImageView collect;
    private final ImageView share;
    /**
     * Follows the collect icon; it changes only through setCollectState.
     */
    private boolean collected;
    /**
     * Each click handler calls this without a null check, so it must be set before any tap.
     */
    private EditBarOnClickListenerImpl listener;

    public EditBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.editbar_layout, this, true);
        normalLayout = findViewById(R.id.editbar_normal);
        inputLayout = findViewById(R.id.editbar_input_layout);
        input = findViewById(R.id.editbar_input);
        collect = findViewById(R.id.editbar_collect);
        share = findViewById(R.id.editbar_share);
        // Input mode: the normal row is hidden, and the input gets focus before showSoftInput, so
        // the keyboard is opened for this field.
        findViewById(R.id.editbar_write).setOnClickListener(v -> {
            normalLayout.setVisibility(GONE);
            inputLayout.setVisibility(VISIBLE);
            input.requestFocus();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
        });
        findViewById(R.id.editbar_comment).setOnClickListener(v -> listener.onCommentClick());
        collect.setOnClickListener(v -> {
            // The state is flipped first and the new value is reported, so true means the user
            // wants to collect. If the request fails, the page calls setCollectState to change it
            // back.
            setCollectState(!collected);
            listener.onCollectClick(collected);
        });
        share.setOnClickListener(v -> listener.onShareClick());
        findViewById(R.id.editbar_send).setOnClickListener(v -> listener.onSendClick());
    }

    public void setEditBarOnClickListener(EditBarOnClickListenerImpl listener) {
        this.listener = listener;
    }

    /**
     * 0为平时，1为输入中
     */
    public int getType() {
        // Derived from the input row's visibility rather than stored, so it always matches what is
        // on screen.
        return inputLayout.getVisibility() == VISIBLE ? 1 : 0;
    }

    /**
     * 收起键盘，回到平时的样子
     */
    public void resetInput(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
        // The keyboard is hidden before the rows are switched back; the typed text is kept.
        inputLayout.setVisibility(GONE);
        normalLayout.setVisibility(VISIBLE);
    }

    /**
     * 只收起键盘
     */
    public void hideSoftInput(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /**
     * 是否可写评论：不可时隐藏"写评论"和评论按钮
     */
    public void setCommentEnabled(boolean enabled) {
        // The write button and the comment button are shown or hidden together.
        findViewById(R.id.editbar_write).setVisibility(enabled ? VISIBLE : GONE);
        findViewById(R.id.editbar_comment).setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setShareEnabled(boolean enabled) {
        share.setVisibility(enabled ? VISIBLE : GONE);
    }

    public String getContent() {
        return input.getText().toString();
    }

    public void clearContent() {
        // Empties the field only; the bar stays in its current mode.
        input.setText("");
    }

    public void setCollectState(boolean collected) {
        this.collected = collected;
        // Keeps the flag and the icon the same; both the click handler and the page go through
        // here.
        collect.setImageResource(collected ? R.drawable.editbar_collected : R.drawable.editbar_collect);
    }

    public void setBarBackground(int colorId) {
        // colorId is a color resource id, resolved against the view's context, not a color value.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * 分享按钮的图标
     */
    public void setMoreIcon(int iconId) {
        // Changes only the icon; the button still calls onShareClick.
        share.setImageResource(iconId);
    }
}
