/*
 * Keeps at most one chat socket: connect drops any earlier one and starts a reader thread that
 * connects, joins and reports the join and each message line to the listener until the stream ends
 * or fails. The socket field marks the current connection, so a replaced or disconnected reader
 * ends without reporting failure. Sending works only after the join is confirmed and goes through
 * one sender thread. Room, identity and listener must be set before connect, since the reader uses
 * them without checks.
 */
package com.elledor.webtv.module_live.teletext.newchatroom.roomutil;

import com.elledor.webtv.commonlib.entity.live.TeleTextMessageBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 聊天室的socket连接：每条消息一行JSON。
 * 连接后发送 {"type":"join","roomId","userName","nickName","avatar"}，服务器回 {"type":"joined"}；
 * 发言发送 {"type":"message","content"}，服务器把 {"type":"message","userName","nickName","avatar","content"}
 * 发给房间里的每个人（包括发言人）。
 * 服务器地址取系统属性 chat.host / chat.port，默认 127.0.0.1:18081。
 */
public class NewChatRoomUtil {
    /**
     * Runs writes one at a time in the order they were queued, off the caller's thread.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private ChatRoomConnectListener connectListener;
    private String userName;
    private String nickName;
    private String avatar;
    private String roomId;
    /**
     * Readers compare their own socket with this one to decide whether their failure should be
     * reported.
     */
    private volatile Socket socket;
    /**
     * Set only when the server confirms the join, so nothing can be written before then.
     */
    private volatile Writer out;
    private volatile boolean connected;

    public void setConnectListener(ChatRoomConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 在新线程上连接并加入房间，之后一直读取房间的消息直到断开
     */
    public synchronized void connect() {
        // Disconnecting first clears socket, so the old reader's coming failure is not reported.
        disconnect();
        Socket connection = new Socket();
        socket = connection;
        Thread reader = new Thread(() -> read(connection), "chat-room-" + roomId);
        reader.setDaemon(true);
        reader.start();
    }

    private void read(Socket connection) {
        try {
            connection.connect(new InetSocketAddress(System.getProperty("chat.host", "127.0.0.1"),
                    Integer.getInteger("chat.port", 18081)), 5000);
            Writer writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8);
            JsonObject join = new JsonObject();
            join.addProperty("type", "join");
            join.addProperty("roomId", roomId);
            join.addProperty("userName", userName);
            join.addProperty("nickName", nickName);
            join.addProperty("avatar", avatar);
            writer.write(join + "\n");
            writer.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                // A line that is not a JSON object or has no type throws a RuntimeException, which
                // ends this connection through the catch below.
                JsonObject json = new JsonParser().parse(line).getAsJsonObject();
                String type = json.get("type").getAsString();
                if ("joined".equals(type)) {
                    out = writer;
                    connected = true;
                    connectListener.onConnected();
                } else if ("message".equals(type)) {
                    TeleTextMessageBean message = new TeleTextMessageBean();
                    message.setUsername(getString(json, "userName"));
                    message.setNickname(getString(json, "nickName"));
                    message.setLogo(getString(json, "avatar"));
                    message.setMessage(getString(json, "content"));
                    // Runs on this reader thread; a listener that updates views has to move to the
                    // main thread itself.
                    connectListener.onMessage(message);
                }
            }
            // A normal end of stream is turned into an exception so it takes the same failure path
            // as an I/O error.
            throw new IOException("closed by the server");
        } catch (IOException | RuntimeException e) {
            boolean wasCurrent = socket == connection;
            if (wasCurrent) {
                connected = false;
            }
            close(connection);
            if (wasCurrent) {
                connectListener.onConnectFailed();
            }
        }
    }

    /**
     * 房间已设置且当前没有连接时，可以用同样的身份重连
     */
    public boolean canReconnect() {
        // connected stays false while an attempt awaits its joined reply, so this can be true
        // then, and reconnect would drop that attempt.
        return roomId != null && userName != null && !connected;
    }

    public void reconnect() {
        connect();
    }

    /**
     * 在发送线程上发出一条发言；没有连接时返回false
     */
    public boolean sendMessage(String content) {
        // Captured now, so a queued write goes to this connection even if a reconnect happens
        // before it runs.
        Socket connection = socket;
        Writer writer = out;
        if (!connected || writer == null) {
            return false;
        }
        JsonObject message = new JsonObject();
        message.addProperty("type", "message");
        message.addProperty("content", content);
        sender.execute(() -> {
            try {
                writer.write(message + "\n");
                writer.flush();
            } catch (IOException e) {
                // Closing makes the reader's blocked readLine fail, so its catch reports the loss
                // if this connection is still current.
                if (connection != null) {
                    close(connection);
                }
            }
        });
        // True only means the write was queued; a later write failure is not returned to the
        // caller.
        return true;
    }

    public synchronized void disconnect() {
        Socket connection = socket;
        // Clearing socket before the close below keeps the resulting reader failure from being
        // reported.
        socket = null;
        out = null;
        connected = false;
        if (connection != null) {
            close(connection);
        }
    }

    private static String getString(JsonObject json, String name) {
        JsonElement value = json.get(name);
        // Missing or JSON-null fields become an empty string instead of throwing.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void close(Socket connection) {
        try {
            connection.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
