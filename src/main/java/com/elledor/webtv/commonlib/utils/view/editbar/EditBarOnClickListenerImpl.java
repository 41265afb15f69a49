/*
 * Receives EditBar's button taps. Share and send must be implemented; collect and view comments do
 * nothing unless a page overrides them.
 */
package com.elledor.webtv.commonlib.utils.view.editbar;

/**
 * 底部评论栏的点击；没有收藏、查看评论的页面（图文直播详情）不必实现这两项
 */
public interface EditBarOnClickListenerImpl {
    /**
     * @param collectState 点击后的状态：true为要收藏，false为要取消收藏
     */
    default void onCollectClick(boolean collectState) {
    }

    void onShareClick();

    void onSendClick();

    /**
     * 查看评论
     */
    default void onCommentClick() {
    }
}
