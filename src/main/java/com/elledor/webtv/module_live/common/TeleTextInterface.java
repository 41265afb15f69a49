package com.elledor.webtv.module_live.common;

/**
 * 图文直播详情与其页面之间的接口
 */
public interface TeleTextInterface {

    /**
     * 直播页
     */
    interface TeleTextLive {
        void scrollToTopAndRefresh();
    }
}
