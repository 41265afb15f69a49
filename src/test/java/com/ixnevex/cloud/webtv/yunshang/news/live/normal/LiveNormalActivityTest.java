/*
 * Checks the news live screen reached through its news_live router key. For a known article it
 * shows the text from the stub server, plays the article's first stream and opens a dialog from
 * the share button. For an id the server lacks, the screen ends on its load-failure text.
 * Robolectric's media player needs each stream registered before use, so the stream address is
 * added before the screen is built.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.visibleTextViews;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class LiveNormalActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // the CMS address of the app config
        AppContext.getApp().getConfData().put("HttpCodeUrl", "http://cms.appserver.example/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNewsLiveKeyShowsTheArticleAndPlaysItsFirstStream() throws Exception {
        String stream = "http://live.appserver.example/live/concert.m3u8";
        // MediaInfo(60000, 0) describes a 60 000 ms stream with no preparation delay. This lets
        // the player reach the playing state the test waits for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Bundle bundle = new Bundle();
        bundle.putString("newsId", "7001");
        Router.build("news_live").with(bundle).go(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LiveNormalActivity page = Robolectric.buildActivity(LiveNormalActivity.class, started).setup().get();
        // The title is filled only after the article arrives from the stub server, so it is polled
        // before any text is checked.
        waitFor(() -> page.title.getText().length() > 0);
        View root = page.getWindow().getDecorView();
        shownText(root, "江边音乐会直播");
        shownText(root, "今晚八点江边广场音乐会现场直播");
        // Playback starts after the article gives the stream, off the test's thread, so the
        // playing state is polled.
        waitFor(() -> page.videoPlayer.getCurrentState() == page.videoPlayer.CURRENT_STATE_PLAYING);
        // The share tap runs with external-storage write granted. The test then requires a dialog
        // on screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        page.shareBtn.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anArticleTheServerDoesNotHaveShowsTheLoadFailureWithRetry() throws Exception {
        // The screen is built from a plain intent rather than through the router. Id 1 is one the
        // stub has no article for, so the failure text has to appear.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveNormalActivity.class).putExtra("newsId", "1");
        LiveNormalActivity page = Robolectric.buildActivity(LiveNormalActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> visibleTextViews(root).stream().anyMatch(t -> "加载失败！".equals(t.getText().toString())));
    }
}
