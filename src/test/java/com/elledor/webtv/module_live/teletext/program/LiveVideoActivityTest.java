/*
 * Tests the TV programme screen: live playback with today's guide, a switch to a past programme's
 * replay, a detail that arrives after the screen is destroyed, and the guide clock when the guide
 * has no days. A create listener on ShadowMediaPlayer stores each new platform player in the
 * player field, so the tests can spot a new player by identity. The late-answer test swaps the
 * usual server for one that answers only after a latch is released, and restarts the usual server
 * in finally so tearDown has one to stop.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.app.Application;
import android.media.MediaPlayer;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;
import com.google.gson.Gson;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.TimerTask;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.answerWhenReleased;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {
    private static final String LIVE = "http://live.appserver.example/tv/ch2001/index.m3u8";
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /** The platform player the screen made last. */
    private MediaPlayer player;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // The listener runs for every MediaPlayer created, so player holds the newest one, and the
        // replay check depends on a new instance being made.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTodaysGuidePlaysLiveAndReplaysAPastProgramme() throws Exception {
        // Registers an hour-long live stream with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LIVE), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));

        // a TV row of the live lists opens the player by its route and id
        ARouter.getInstance().build("/live/liveVideo").withString("id", "2001").navigation();
        LiveVideoActivity tv = Robolectric.buildActivity(LiveVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> player != null && player.isPlaying());
        assertEquals(DataSource.toDataSource(LIVE), shadowOf(player).getDataSource());
        View screen = tv.getWindow().getDecorView();
        assertEquals("幻彩综合频道", tv.title.getText().toString());
        shownText(screen, "今天");
        shownText(screen, "夜间音乐");
        // The day menu starts at index 1, and that day lists eight programmes; index 0 is the day
        // before.
        assertEquals(1, tv.dayIndex);
        assertEquals(8, tv.programList.size());

        // yesterday's first programme has ended: the player switches to its replay
        shadowOf(tv.menuListView).performItemClick(0);
        // Waiting for holder 0 makes sure the rebound programme rows are laid out before one is
        // clicked.
        waitFor(() -> tv.recyclerView.findViewHolderForAdapterPosition(0) != null);
        ProgramDetailBean.ProgramNoticeList.Program past = tv.programList.get(0);
        // The replay URL is built from the programme's start and end with every non-digit removed.
        // For example, a start of 07:30 and an end of 08:00 would give .../ch2001/0730-0800.m3u8,
        // which must match what the screen requests.
        String replay = "http://vod.appserver.example/replay/ch2001/" + past.getStartTime().replaceAll("\\D", "")
                + "-" + past.getEndTime().replaceAll("\\D", "") + ".m3u8";
        // Registers the replay as six hours long (21,600,000 ms) so that preparing it succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(replay), new ShadowMediaPlayer.MediaInfo(21_600_000, 0));
        // Holding the live player lets the wait below tell a fresh player from the old one.
        MediaPlayer live = player;
        tv.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> player != live && player.isPlaying());
        assertEquals(DataSource.toDataSource(replay), shadowOf(player).getDataSource());
        // The clicked programme is marked as selected in the list.
        assertTrue(past.isSelected());
    }

    @Test
    public void leavingBeforeTheChannelArrivesStartsNothing() throws Exception {
        // Stopping the usual server leaves the detail request to the late server alone.
        server.stop();
        CountDownLatch gone = new CountDownLatch(1);
        // Given the latch and a detail body with isNotice 0, this server holds its answer until
        // countDown is called.
        HttpServer late = answerWhenReleased(gone, "{\"code\":200,\"msg\":\"\",\"data\":{\"program\":{\"name\":\"幻彩综合频道\",\"isNotice\":0}}}");
        try {
            ARouter.getInstance().build("/live/liveVideo").withString("id", "2001").navigation();
            ActivityController<LiveVideoActivity> screen = Robolectric.buildActivity(LiveVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            // The screen is destroyed while its detail request is still waiting.
            screen.pause().stop().destroy();
            // the detail's answer arrives after the screen is gone
            gone.countDown();
            // Gives the released answer time to arrive, then runs whatever it posted to the main
            // thread. programDetail staying null shows the answer was not applied to the destroyed
            // screen.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertNull(screen.get().programDetail);
        } finally {
            late.stop(0);
            // The field still points at the stopped server, so a new one is started for tearDown's
            // server.stop.
            server = startServer();
        }
    }

    @Test
    public void aGuideStillBeingPreparedStartsNoClockAndLeavingStopsTheClock() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LIVE), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        ARouter.getInstance().build("/live/liveVideo").withString("id", "2001").navigation();
        ActivityController<LiveVideoActivity> screen = Robolectric.buildActivity(LiveVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LiveVideoActivity tv = screen.get();
        // timer is set once the guide has been shown, and that guide is kept so it can be shown
        // again later.
        waitFor(() -> tv.timer != null);
        ProgramDetailBean guide = tv.programDetail;

        // the day's-end reload stops the clock and asks again; the guide comes back with no days yet
        tv.timer.cancel();
        Timer stopped = tv.timer;
        tv.showProgramDetail(new Gson().fromJson("{\"program\":{\"name\":\"幻彩综合频道\",\"isNotice\":1},\"programDay\":[]}", ProgramDetailBean.class));
        // An empty day list shows this message in place of the guide.
        shownText(tv.getWindow().getDecorView(), "小编正在准备内容");
        assertSame(stopped, tv.timer);

        // Showing the full guide again creates a new timer, captured here as clock.
        tv.showProgramDetail(guide);
        Timer clock = tv.timer;
        screen.pause().stop().destroy();
        // Timer.schedule throws IllegalStateException on a cancelled timer, so this proves that
        // destroying the screen cancelled the clock.
        assertThrows(IllegalStateException.class, () -> clock.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }
}
