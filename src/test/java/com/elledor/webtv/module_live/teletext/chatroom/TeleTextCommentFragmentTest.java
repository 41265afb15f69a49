/*
 * Drives TeleTextCommentFragment against the IM server started by startServer, and also calls that
 * server's HTTP API directly to act as a second member. History loads ten messages at a time and
 * older pages are put at the front of messageBeans. Sent and received messages are added at the
 * end. The user name and nickname must be stored before the fragment starts so that the sent
 * message carries them.
 */
package com.elledor.webtv.module_live.teletext.chatroom;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.elledor.webtv.commonlib.common.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

/** The LeanCloud chat room (chat type "0") of a teletext live, against the IM server of stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class TeleTextCommentFragmentTest {
    /**
     * The conversation id that both the fragment and the direct API calls use, so they share one
     * room.
     */
    private static final String ROOM = "5f1a0c0e0000000000000501";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends one plain HTTP request to the IM server's API and returns the whole body read as
     * UTF-8; setDoOutput must come before the output stream is opened, so it is set only when
     * there is a body.
     */
    private static String im(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://im.chat.example/1.1/im/" + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void historyPagesByTenAndAMessageSentComesBackToASecondMember() throws Exception {
        CommonUtils.getInstance().put("userName", "13900001111");
        CommonUtils.getInstance().put("nickName", "小林");
        TeleTextCommentFragment room = TeleTextCommentFragment.newInstance(ROOM, "0");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(View.generateViewId());
        host.setContentView(root);
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), room).commitNow();
        // The first history page is ten messages, with the oldest of them at index 0.
        waitFor(() -> room.messageBeans.size() == 10);
        assertEquals("现场第3条留言", room.messageBeans.get(0).getMessage());
        // A refresh at the top fetches the older page; 12 shows it held two messages, which go in
        // front, so index 0 is now the oldest of all.
        room.commentRefresh.autoRefresh();
        waitFor(() -> room.messageBeans.size() == 12);
        assertEquals("观众1", room.messageBeans.get(0).getNickname());

        // The sent message is appended, making 13, and carries the stored nickname.
        room.sendComment("开幕了！");
        waitFor(() -> room.messageBeans.size() == 13);
        assertEquals("小林", room.messageBeans.getLast().getNickname());
        // a second member in the same room, talking to the IM server itself
        String newest = im("GET", "messages?conv=" + ROOM + "&limit=1", null);
        assertTrue(newest, newest.contains("\"text\":\"开幕了！\"") && newest.contains("\"nickName\":\"小林\""));
        // The message is posted with its own from and nickName attributes, so its arrival at the
        // fragment as number 14 shows a message from another member being received.
        im("POST", "send?conv=" + ROOM, "{\"from\":\"13700002222\",\"text\":\"我也在现场\",\"attrs\":{\"nickName\":\"小王\",\"id\":\"13700002222\"}}");
        waitFor(() -> room.messageBeans.size() == 14);
        assertEquals("我也在现场", room.messageBeans.getLast().getMessage());
        assertEquals("小王", room.messageBeans.getLast().getNickname());
    }
}
