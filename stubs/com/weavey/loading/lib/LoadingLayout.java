// Stand-in for the LoadingLayout library (com.weavey:loadinglayout, not served): a frame that shows
// its content, or a loading, empty, error or no-network page in its place; the error and no-network
// pages have a reload button that calls the OnReloadListener.
package com.weavey.loading.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private final LinearLayout statePage;
    private final ProgressBar progress;
    private final ImageView emptyImage;
    private final TextView stateText;
    private final Button reloadButton;
    private int emptyImageRes;
    private int errorImage;
    private String errorText = "加载失败，请稍后重试";
    private String emptyText = "暂无数据";
    private String noNetworkText = "无网络连接，请检查网络";
    private OnReloadListener onReloadListener;
    private int status = Success;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        statePage = new LinearLayout(context);
        statePage.setOrientation(LinearLayout.VERTICAL);
        statePage.setGravity(Gravity.CENTER);
        statePage.setBackgroundColor(Color.WHITE);
        statePage.setClickable(true);
        progress = new ProgressBar(context);
        emptyImage = new ImageView(context);
        stateText = new TextView(context);
        stateText.setTextColor(Color.DKGRAY);
        stateText.setGravity(Gravity.CENTER);
        reloadButton = new Button(context);
        reloadButton.setText("重新加载");
        reloadButton.setOnClickListener(v -> {
            if (onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        statePage.addView(emptyImage);
        statePage.addView(progress);
        statePage.addView(stateText);
        statePage.addView(reloadButton);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(statePage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStatus(status);
    }

    public void setStatus(int status) {
        this.status = status;
        if (statePage.getParent() == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == statePage ? (status == Success ? GONE : VISIBLE) : (status == Success ? VISIBLE : GONE));
        }
        progress.setVisibility(status == Loading ? VISIBLE : GONE);
        int image = status == Empty ? emptyImageRes : status == Error ? errorImage : 0;
        emptyImage.setImageResource(image);
        emptyImage.setVisibility(image != 0 ? VISIBLE : GONE);
        reloadButton.setVisibility(status == Error || status == No_Network ? VISIBLE : GONE);
        stateText.setText(status == Empty ? emptyText : status == Error ? errorText : status == No_Network ? noNetworkText : "");
    }

    public LoadingLayout setErrorText(String text) {
        errorText = text;
        setStatus(status);
        return this;
    }

    public LoadingLayout setEmptyText(String text) {
        emptyText = text;
        setStatus(status);
        return this;
    }

    /** The picture above the empty page's text; 0 shows none. */
    public LoadingLayout setEmptyImage(int resId) {
        emptyImageRes = resId;
        setStatus(status);
        return this;
    }

    /** The picture above the error page's text; the empty page keeps its own. */
    public LoadingLayout setErrorImage(int resId) {
        errorImage = resId;
        setStatus(status);
        return this;
    }

    public LoadingLayout setNoNetworkText(String text) {
        noNetworkText = text;
        setStatus(status);
        return this;
    }

    public LoadingLayout setReloadButtonText(String text) {
        reloadButton.setText(text);
        return this;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
        return this;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
