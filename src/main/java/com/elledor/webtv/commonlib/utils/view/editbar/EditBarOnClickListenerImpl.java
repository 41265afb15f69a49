package com.elledor.webtv.commonlib.utils.view.editbar;

/**
 * 底部评论栏的点击
 */
public interface EditBarOnClickListenerImpl {
    /**
     * @param collectState 点击后的状态：true为要收藏，false为要取消收藏
     */
    void onCollectClick(boolean collectState);

    void onShareClick();

    void onSendClick();

    /**
     * 查看评论
     */
    void onCommentClick();
}
