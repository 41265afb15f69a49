// Stand-in for LeanCloud IM's AVIMConversation (vendor service): joins, pages history and sends
// text messages through the IM server.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

/**
 * Each network step runs on the client's single worker thread and posts its callback to the main
 * looper; a failure carries the IOException's message in an AVIMException.
 */
public class AVIMConversation {
    private final AVIMClient client;
    private final String conversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    List<AVIMMessage> fetch(String query) throws IOException {
        return AVIMClient.messages(AVIMClient.call("GET", "messages?conv=" + AVIMClient.encode(conversationId) + "&" + query, null));
    }

    /** Joins as a member; from then on the messages others send arrive at the handlers. */
    public void join(AVIMConversationCallback callback) {
        client.run(() -> {
            try {
                JsonObject joined = AVIMClient.call("POST", "join?conv=" + AVIMClient.encode(conversationId)
                        + "&client=" + AVIMClient.encode(client.getClientId()), "").getAsJsonObject();
                client.poll(this, joined.get("lastTimestamp").getAsLong());
                AVIMClient.MAIN.post(() -> callback.done(null));
            } catch (IOException e) {
                AVIMClient.MAIN.post(() -> callback.done(new AVIMException(e.getMessage())));
            }
        });
    }

    /** The newest {@code limit} messages, oldest first. */
    public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
        query("limit=" + limit, callback);
    }

    /** The {@code limit} messages before the given one, oldest first. */
    public void queryMessages(String msgId, long timestamp, int limit, AVIMMessagesQueryCallback callback) {
        // msgId is ignored in this stub; only the timestamp bounds the page.
        query("limit=" + limit + "&before=" + timestamp, callback);
    }

    private void query(String query, AVIMMessagesQueryCallback callback) {
        client.run(() -> {
            try {
                List<AVIMMessage> messages = fetch(query);
                AVIMClient.MAIN.post(() -> callback.done(messages, null));
            } catch (IOException e) {
                AVIMClient.MAIN.post(() -> callback.done(null, new AVIMException(e.getMessage())));
            }
        });
    }

    public void sendMessage(AVIMMessage message, AVIMMessageOption option, AVIMConversationCallback callback) {
        // Only text messages go out: other message types fail this cast, and the option argument
        // is ignored.
        AVIMTextMessage text = (AVIMTextMessage) message;
        JsonObject body = new JsonObject();
        body.addProperty("from", client.getClientId());
        body.addProperty("text", text.getText());
        body.add("attrs", new Gson().toJsonTree(text.getAttrs()));
        client.run(() -> {
            try {
                JsonObject sent = AVIMClient.call("POST", "send?conv=" + AVIMClient.encode(conversationId), body.toString()).getAsJsonObject();
                message.messageId = sent.get("id").getAsString();
                message.from = client.getClientId();
                message.timestamp = sent.get("timestamp").getAsLong();
                AVIMClient.MAIN.post(() -> callback.done(null));
            } catch (IOException e) {
                AVIMClient.MAIN.post(() -> callback.done(new AVIMException(e.getMessage())));
            }
        });
    }
}
