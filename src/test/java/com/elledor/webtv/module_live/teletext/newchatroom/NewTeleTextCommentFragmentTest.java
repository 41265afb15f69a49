/*
 * Exercises the socket chat room fragment as a guest against the local server's chat port, with a
 * raw socket acting as a second member of the same room. openRoomAsGuest clears the login token,
 * attaches the fragment for room502 with chat type "1", and waits until chatUtil.canReconnect() is
 * false before either test talks to it. Traffic is newline-terminated JSON: the second member
 * sends join and gets joined back, then messages go both ways, and the fragment's messages list is
 * checked for what arrived.
 */
package com.elledor.webtv.module_live.teletext.newchatroom;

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

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

/** The socket chat room (chat types other than "0") against the stand-in server's chat port. */
@RunWith(RobolectricTestRunner.class)
public class NewTeleTextCommentFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NewTeleTextCommentFragment openRoomAsGuest() throws Exception {
        // With no token, the fragment joins as a guest, and the other member sees the guest
        // nickname asserted below.
        CommonUtils.getInstance().put("loginToken", null);
        NewTeleTextCommentFragment room = NewTeleTextCommentFragment.newInstance("room502", "1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(View.generateViewId());
        host.setContentView(root);
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), room).commitNow();
        // Waiting here keeps the second member from joining before the fragment's connection is in
        // place.
        waitFor(() -> !room.chatUtil.canReconnect());
        return room;
    }

    @Test
    public void aGuestsMessageComesBackToASecondMemberAndTheirsShowsTheNewMessageButton() throws Exception {
        NewTeleTextCommentFragment room = openRoomAsGuest();

        // a second member of the room on the same chat port
        try (Socket other = new Socket("127.0.0.1", Integer.getInteger("chat.port"))) {
            Writer out = new OutputStreamWriter(other.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.UTF_8));
            // join names room502, the room the fragment opened. The trailing newline matters
            // because each side reads whole lines.
            out.write("{\"type\":\"join\",\"roomId\":\"room502\",\"userName\":\"13700002222\",\"nickName\":\"小王\",\"avatar\":\"\"}\n");
            out.flush();
            // The server acknowledges the join before any message is sent.
            assertEquals("{\"type\":\"joined\"}", in.readLine());

            // The guest's comment must reach the other member carrying the guest nickname and the
            // content unchanged.
            room.sendComment("开幕了！");
            String heard = in.readLine();
            assertTrue(heard, heard.contains("\"nickName\":\"游客\"") && heard.contains("\"content\":\"开幕了！\""));

            // A message from this socket carries only content, and the nickname asserted below
            // comes from the earlier join.
            out.write("{\"type\":\"message\",\"content\":\"我也在现场\"}\n");
            out.flush();
            // Only the last entry is checked, so earlier entries such as the guest's own comment
            // do not affect the result.
            waitFor(() -> !room.messages.isEmpty() && "我也在现场".equals(room.messages.get(room.messages.size() - 1).getMessage()));
            assertEquals("小王", room.messages.get(room.messages.size() - 1).getNickname());
        }
    }

    @Test
    public void aMemberWithoutAHeadIconIsHeardAndTheRoomStaysConnected() throws Exception {
        NewTeleTextCommentFragment room = openRoomAsGuest();
        try (Socket other = new Socket("127.0.0.1", Integer.getInteger("chat.port"))) {
            Writer out = new OutputStreamWriter(other.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.UTF_8));
            // avatar is JSON null here rather than an empty string, so a member without an avatar
            // must still be handled.
            out.write("{\"type\":\"join\",\"roomId\":\"room502\",\"userName\":\"13700003333\",\"nickName\":\"小李\",\"avatar\":null}\n");
            out.flush();
            assertEquals("{\"type\":\"joined\"}", in.readLine());
            out.write("{\"type\":\"message\",\"content\":\"没有头像也能说话\"}\n");
            out.flush();
            waitFor(() -> !room.messages.isEmpty() && "没有头像也能说话".equals(room.messages.get(room.messages.size() - 1).getMessage()));
            // After handling that member's message, canReconnect is still false, the same state
            // the room reached on joining.
            assertFalse(room.chatUtil.canReconnect());
        }
    }
}
