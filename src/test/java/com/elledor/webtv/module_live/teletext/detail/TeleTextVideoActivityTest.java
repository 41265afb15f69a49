/*
 * Drives the teletext video detail screen end to end under Robolectric: ARouter turns the route
 * and id into an Intent, the Intent builds the activity, and the test waits for the detail data
 * from the local server. It then checks the tab titles, the stream list, the viewer count, the
 * play mode and the play state. Each test gets a fresh router and server and a cleared login
 * token, and tearDown closes the activity before it stops the server.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

/** The teletext video detail opened by its route with an id: tabs from the detail (the vote tab from the activity provider), the main live source decoded and playing. */
@RunWith(RobolectricTestRunner.class)
public class TeleTextVideoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ActivityController<TeleTextVideoActivity> controller;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // Clearing the token before the activity is built keeps a token left by another test out
        // of this one's requests.
        CommonUtils.getInstance().put("loginToken", null);
    }

    @After
    public void tearDown() {
        // The activity is taken through pause, stop and destroy before the server it talks to is
        // stopped.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theVideoDetailFillsItsTabsAndPlaysTheMainSource() throws Exception {
        String main = "http://live.appserver.example/scene/501/main.m3u8";
        // Registers the main stream with ShadowMediaPlayer, with a 60000 ms duration and no
        // preparation delay, so that preparing that URL succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ARouter.getInstance().build("/live/teletextVideo").withString("id", "501").navigation();
        // Under Robolectric, navigation() only records the started Intent, so the test picks it up
        // and builds the screen from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(TeleTextVideoActivity.class, intent).setup();
        TeleTextVideoActivity detail = controller.get();
        // teleTextBean is set once the detail answer is parsed, and every check below depends on
        // it.
        waitFor(() -> detail.teleTextBean != null);

        String[] titles = {"链接", "直播", "互动", "介绍", "投票"};
        assertEquals(titles.length, detail.tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], detail.tabLayout.getTabAt(i).getText().toString());
        }
        // The detail served for id 501 carries two streams, and the player is expected to hold
        // both.
        assertEquals(2, detail.videoPlayer.getStreamList().size());
        assertEquals("3200", detail.videoPlayer.getPersonNum());
        assertEquals(QYVideoPlayer.PlayMode.LIVE, QYVideoPlayer.getPlayMode());
        waitFor(() -> detail.videoPlayer.getCurrentState() == QYVideoPlayer.CURRENT_STATE_PLAYING);
    }
}
