// Stand-in for LeanCloud IM's AVIMClient (vendor service): a member signed in under a client id.
// It talks to the IM server over HTTP (stubs/server answers at im.chat.example through the JVM
// proxy); after a conversation is joined it polls the server for the messages other members sent
// and hands them to AVIMMessageManager's handlers on the main thread.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AVIMClient {
    static final String SERVER = "http://im.chat.example/1.1/im/";
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String clientId;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(call -> {
        Thread thread = new Thread(call, "im-client");
        thread.setDaemon(true);
        return thread;
    });

    public AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public AVIMConversationsQuery getConversationsQuery() {
        return new AVIMConversationsQuery(this);
    }

    /** Runs a call off the main thread; its result goes back to the main thread. */
    void run(Runnable call) {
        worker.execute(call);
    }

    /** Polls the conversation for messages of other members newer than {@code since}. */
    void poll(AVIMConversation conversation, long since) {
        long[] last = {since};
        worker.scheduleWithFixedDelay(() -> {
            try {
                for (AVIMMessage message : conversation.fetch("after=" + last[0])) {
                    last[0] = Math.max(last[0], message.getTimestamp());
                    if (!clientId.equals(message.getFrom())) {
                        MAIN.post(() -> AVIMMessageManager.dispatch(message, conversation, this));
                    }
                }
            } catch (IOException ignored) {
                // the next poll tries again
            }
        }, 300, 300, TimeUnit.MILLISECONDS);
    }

    public void close() {
        worker.shutdownNow();
    }

    static JsonElement call(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException("IM server answered " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<AVIMMessage> messages(JsonElement results) {
        List<AVIMMessage> messages = new ArrayList<>();
        for (JsonElement element : results.getAsJsonArray()) {
            JsonObject json = element.getAsJsonObject();
            AVIMTextMessage message = new AVIMTextMessage();
            AVIMMessage base = message;
            base.messageId = json.get("id").getAsString();
            base.from = json.get("from").getAsString();
            base.timestamp = json.get("timestamp").getAsLong();
            message.setText(json.get("text").getAsString());
            if (json.has("attrs")) {
                message.setAttrs(new Gson().fromJson(json.get("attrs"), new TypeToken<Map<String, Object>>() {
                }.getType()));
            }
            messages.add(message);
        }
        return messages;
    }
}
