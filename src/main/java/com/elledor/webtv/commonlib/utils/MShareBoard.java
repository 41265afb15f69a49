/*
 * Builds a bottom-anchored, full-width dialog once in the constructor and wires every button
 * there; show only displays it. Each platform button dismisses the dialog and hands the content
 * fields to ShareUtils, while the collect and text-size buttons forward to a ShareToolListener
 * that may be set any time before a tap.
 */
package com.elledor.webtv.commonlib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.utils.share.ShareUtils;

/**
 * 底部的分享面板：微信、朋友圈、QQ、复制链接，经ShareUtils分享；showTools时另有收藏和字号两个工具
 */
public class MShareBoard {
    private final Dialog dialog;
    /**
     * Read at click time, so setting it after construction still takes effect; while null, the
     * tool buttons only dismiss.
     */
    private ShareToolListener shareToolListener;

    /**
     * @param shareUrl 分享链接的获取地址（CommonUtils.getShareUrl()，ShareUtils按它取链接）
     * @param type     内容类型，见ShareUtils.share
     */
    public MShareBoard(Activity activity, String id, String title, String logo, String summary, String shareUrl, int type) {
        // Short form: tools hidden and the item treated as not collected.
        this(activity, id, title, logo, summary, shareUrl, type, false, false);
    }

    public MShareBoard(final Activity activity, final String id, final String title, final String logo, final String summary,
                       String shareUrl, final int type, boolean showTools, final boolean isCollected) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.share_board);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Parallel arrays: index i pairs a platform name with its button, so reordering one
        // without the other sends a button to the wrong platform.
        String[] platforms = {"WeiXin", "Circle", "QQ", "Link"};
        int[] buttons = {R.id.board_wechat, R.id.board_circle, R.id.board_qq, R.id.board_link};
        for (int i = 0; i < buttons.length; i++) {
            final String platform = platforms[i];
            dialog.findViewById(buttons[i]).setOnClickListener(v -> {
                dialog.dismiss();
                ShareUtils.getInstance().share(platform, id, type, summary, title, logo, activity);
            });
        }
        // Hidden tools keep their listeners, but a GONE view cannot be tapped.
        dialog.findViewById(R.id.board_tools).setVisibility(showTools ? View.VISIBLE : View.GONE);
        TextView collect = dialog.findViewById(R.id.board_collect);
        // The label and the value passed to onCollectClick are fixed at construction, so after
        // toggling, a new board is needed to show the new state.
        collect.setText(isCollected ? "取消收藏" : "收藏");
        collect.setOnClickListener(v -> {
            dialog.dismiss();
            if (shareToolListener != null) {
                shareToolListener.onCollectClick(isCollected);
            }
        });
        dialog.findViewById(R.id.board_textsize).setOnClickListener(v -> {
            dialog.dismiss();
            if (shareToolListener != null) {
                shareToolListener.onTextSizeClick();
            }
        });
        dialog.findViewById(R.id.board_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    public void setShareToolListener(ShareToolListener shareToolListener) {
        this.shareToolListener = shareToolListener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * 面板上的工具：收藏（传入点击时是否已收藏）和字号
     */
    public interface ShareToolListener {
        void onCollectClick(boolean collected);

        void onTextSizeClick();
    }
}
