/*
 * Forwards every incoming chat message to the event bus, wrapped in a TeleTextEventMessage, for
 * the chat-room page to show.
 */
package com.elledor.webtv.module_live.teletext.chatroom;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.module_live.utils.Event;

/**
 * 聊天室收到其他成员的消息，发到总线上由聊天室页面显示
 */
public class TeleTextMessageHandler extends AVIMMessageHandler {

    @Override
    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        // The conversation and client are ignored, so subscribers get messages from every
        // conversation this handler receives.
        BusFactory.getInstance().post(new Event.TeleTextEventMessage(message));
    }
}
