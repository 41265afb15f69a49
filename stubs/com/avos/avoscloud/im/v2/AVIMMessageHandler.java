// Stand-in for LeanCloud IM's AVIMMessageHandler (vendor service): receives the messages others send.
package com.avos.avoscloud.im.v2;

public class AVIMMessageHandler {
    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }
}
