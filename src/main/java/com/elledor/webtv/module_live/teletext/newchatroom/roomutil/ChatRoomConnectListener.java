/*
 * Receives NewChatRoomUtil's events: a confirmed join, each room message, and a lost or failed
 * connection.
 */
package com.elledor.webtv.module_live.teletext.newchatroom.roomutil;

import com.elledor.webtv.commonlib.entity.live.TeleTextMessageBean;

/**
 * 聊天室连接的回调，在连接线程上调用
 */
public interface ChatRoomConnectListener {
    void onMessage(TeleTextMessageBean message);

    void onConnected();

    void onConnectFailed();
}
