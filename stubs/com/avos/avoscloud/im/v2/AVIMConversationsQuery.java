// Stand-in for LeanCloud IM's AVIMConversationsQuery (vendor service): finds conversations by id.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AVIMConversationsQuery {
    private final AVIMClient client;
    private String objectId = "";

    AVIMConversationsQuery(AVIMClient client) {
        this.client = client;
    }

    /** The server is asked by the conversation's objectId, the one key the app queries. */
    public AVIMConversationsQuery whereEqualTo(String key, Object value) {
        // Keys other than objectId are dropped here, while LeanCloud's query adds a condition for
        // any key it is given.
        if ("objectId".equals(key)) {
            objectId = String.valueOf(value);
        }
        return this;
    }

    public void findInBackground(AVIMConversationQueryCallback callback) {
        client.run(() -> {
            try {
                JsonElement results = AVIMClient.call("GET", "conversations?objectId=" + AVIMClient.encode(objectId), null);
                List<AVIMConversation> conversations = new ArrayList<>();
                for (JsonElement element : results.getAsJsonArray()) {
                    conversations.add(new AVIMConversation(client, element.getAsJsonObject().get("objectId").getAsString()));
                }
                AVIMClient.MAIN.post(() -> callback.done(conversations, null));
            } catch (IOException e) {
                AVIMClient.MAIN.post(() -> callback.done(null, new AVIMException(e.getMessage())));
            }
        });
    }
}
