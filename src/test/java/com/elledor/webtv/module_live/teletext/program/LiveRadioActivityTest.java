/*
 * Tests the radio player screen together with the service it binds to. The test creates
 * RadioPlayerService itself and registers that service's binder for its component, so the
 * activity's bind returns this same instance. It also registers the stream with ShadowMediaPlayer,
 * then opens the screen by route. The test then follows the screen's flow: detail loaded, visit
 * counted on the server, mobile-data confirmation dialog, playback start, pause and resume, a
 * reload with an empty guide, and the player released on destroy.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.module_live.utils.RadioPlayerService;
import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class LiveRadioActivityTest {
    private static final String STREAM = "http://live.appserver.example/radio/fm1018/index.m3u8";
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The programme's visit count as the server keeps it. */
    private static int hitsOnServer(String id) {
        // Fetches the count with a plain HTTP GET to the detail endpoint, on the server.port
        // property or 18080 when it is unset. Any failure is rethrown unchecked so the method can
        // be called inside a waitFor lambda.
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:" + Integer.getInteger("server.port", 18080)
                + "/media/details?id=" + id).openStream(), StandardCharsets.UTF_8)) {
            // Reads data.program.hits from the JSON answer. A missing key throws and is wrapped
            // below.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("program").get("hits").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void playsTheProgrammeThroughTheBoundServiceAndPausesAndResumes() throws Exception {
        // Android creates the service the screen binds to; MediaPlayer knows the stream as a device would.
        RadioPlayerService service = Robolectric.buildService(RadioPlayerService.class).create().get();
        // Without this registration, the screen's bindService would not deliver this service's
        // binder, and the assertSame on playerService below would fail.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioPlayerService.class), service.onBind(null));
        // The stream is one hour long (3,600,000 ms) and ready after 100 ms. The total time label
        // later shows it as 01:00:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(3_600_000, 100));

        // a radio row of the live lists opens the player by its route and id
        ARouter.getInstance().build("/live/liveRadio").withString("id", "3001").navigation();
        ActivityController<LiveRadioActivity> controller =
                Robolectric.buildActivity(LiveRadioActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LiveRadioActivity radio = controller.get();
        waitFor(() -> radio.programDetail != null);
        assertSame(service, radio.playerService);
        assertEquals("幻彩新闻广播 FM101.8", radio.txtTitle.getText().toString());
        assertEquals(radio.programDetail.getProgram().getHits() + "人听过", radio.personNum.getText().toString());
        // Opening the screen counts one visit, which brings the server's count for 3001 to 8601.
        waitFor(() -> hitsOnServer("3001") == 8601);

        // on mobile data the user confirms first
        assertNull(service.getMediaPlayer());
        // Clicks the dialog's continue button, found by its text in the most recently shown
        // dialog.
        shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续播放").performClick();
        // Runs main looper tasks due within 200 ms, which covers the 100 ms preparation delay so
        // the player reaches playing.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        MediaPlayer player = service.getMediaPlayer();
        assertEquals(DataSource.toDataSource(STREAM), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // The screen also starts the service, not only binds to it, as the recorded start shows.
        assertEquals(RadioPlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("01:00:00", radio.totalTime.getText().toString());

        // Three taps on one control pause, resume and pause again, each flipping isPlaying.
        radio.playStatus.performClick();
        assertFalse(player.isPlaying());
        radio.playStatus.performClick();
        assertTrue(player.isPlaying());
        radio.playStatus.performClick();
        assertFalse(player.isPlaying());

        // the day's-end reload stops the status clock and asks again; a guide with no days yet starts none
        radio.statusTimer.cancel();
        // Keeping the cancelled Timer and checking identity afterwards proves showProgramDetail
        // made no new timer for an empty programDay list.
        Timer stopped = radio.statusTimer;
        radio.showProgramDetail(new Gson().fromJson("{\"program\":{\"name\":\"幻彩新闻广播 FM101.8\",\"isNotice\":1},\"programDay\":[]}", ProgramDetailBean.class));
        assertSame(stopped, radio.statusTimer);

        // Destroying the screen leaves the service with no media player.
        controller.pause().stop().destroy();
        assertNull(service.getMediaPlayer());
    }
}
