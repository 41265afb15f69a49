/*
 * Callbacks that link the teletext live detail page with its chat-room page (sending typed
 * comments) and its live page (scroll to top and refresh).
 */
package com.elledor.webtv.module_live.common;

/**
 * 图文直播详情与其页面之间的接口
 */
public interface TeleTextInterface {

    /**
     * 聊天室页：发送详情页输入的评论
     */
    interface TeleTextComment {
        void sendComment(String content);
    }

    /**
     * 直播页
     */
    interface TeleTextLive {
        void scrollToTopAndRefresh();
    }
}
