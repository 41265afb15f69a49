/*
 * Opens the video news screen by route with news id 1005. It checks that the player reaches the
 * playing state and that the title and three related news are shown. It then checks that pausing
 * and resuming the activity pauses and restarts the player. The server is started in the test and
 * stopped in tearDown.
 */
package com.elledor.webtv.module_news.news.video;

import android.content.Intent;
import android.os.Bundle;

import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.After;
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

@RunWith(RobolectricTestRunner.class)
public class VideoNewsActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void playsTheVideoOfTheDetail() throws Exception {
        server = startServer();
        initRouterForThisTest();
        // The platform player knows only this address: reaching "playing" means the player was set
        // up with the address the detail names.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://vod.appserver.example/video/news_1005.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Bundle bundle = new Bundle();
        bundle.putString("id", "1005");
        RouterManager.navigateWithBundle("/news/video", bundle);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<VideoNewsActivity> controller = Robolectric.buildActivity(VideoNewsActivity.class, intent).setup();
        VideoNewsActivity video = controller.get();

        // The detail and the player start arrive asynchronously, so the test polls for the playing
        // state.
        waitFor(() -> video.videoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("幻彩秋季运动会开幕", video.titleView.getText().toString());
        assertEquals(3, video.newsList.size());
        // Pause and resume act synchronously on the player: each state is checked immediately,
        // with no wait.
        controller.pause();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PAUSE, video.videoPlayer.getCurrentState());
        controller.resume();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, video.videoPlayer.getCurrentState());
    }
}
