// Stand-in for LeanCloud IM's AVIMMessageManager (vendor service): hands each received message to
// the handlers registered for its class.
package com.avos.avoscloud.im.v2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVIMMessageManager {
    private static final Map<Class<?>, List<AVIMMessageHandler>> HANDLERS = new ConcurrentHashMap<>();

    public static void registerMessageHandler(Class<? extends AVIMMessage> type, AVIMMessageHandler handler) {
        HANDLERS.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(handler);
    }

    public static void unregisterMessageHandler(Class<? extends AVIMMessage> type, AVIMMessageHandler handler) {
        List<AVIMMessageHandler> handlers = HANDLERS.get(type);
        if (handlers != null) {
            handlers.remove(handler);
        }
    }

    /**
     * Handlers get only the messages passed in here from within this package; unlike LeanCloud's
     * SDK, no server connection delivers any.
     */
    static void dispatch(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        List<AVIMMessageHandler> handlers = HANDLERS.get(message.getClass());
        if (handlers != null) {
            for (AVIMMessageHandler handler : handlers) {
                handler.onMessage(message, conversation, client);
            }
        }
    }
}
