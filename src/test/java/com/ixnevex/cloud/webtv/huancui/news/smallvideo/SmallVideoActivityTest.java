/*
 * Opens the small-video screen from the router and checks its six section tabs. It then follows
 * one video from a tab's list into the detail screen and into playback. The tab lists belong to
 * fragments that the view pager creates. list() finds such a fragment by the tag the pager gives
 * it, and titles() reads each row's title by asking the adapter for a fresh row view. The stub
 * server is started and stopped around the test.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.huancui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoActivityTest {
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

    /**
     * FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>", so a
     * page can only be found once the pager has created it.
     */
    private static ListView list(SmallVideoActivity page, int position) {
        return page.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position)
                .getView().findViewById(R.id.news_fragment_lv);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Passing null as the recycled view makes the adapter inflate and bind a new row for every
        // position, without laying the list out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.item_title);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void aTabListsItsSectionAndACoverOpensThePlayingVideo() throws Exception {
        // The city page's small-video menu
        RouterManager.navigateTo("/news/smallvideo");
        SmallVideoActivity page = Robolectric.buildActivity(SmallVideoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < page.tabLayout.getTabCount(); i++) {
            tabs.add(page.tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals("[最新, 搞笑, 萌物, 运动, 娱乐, 现场]", tabs.toString());
        shownText(page.titleBar, "小视频");

        // "最新" recommends across the sections; the others wait until they are shown.
        waitFor(() -> list(page, 0).getAdapter().getCount() == 8);
        assertEquals(0, list(page, 1).getAdapter().getCount());
        TabLayout.Tab funny = page.tabLayout.getTabAt(1);
        funny.select();
        waitFor(() -> list(page, 1).getAdapter().getCount() == 3);
        ListView funnyList = list(page, 1);
        // The titles come back in the order the section's list holds them.
        assertEquals("[小狗学人走路，一本正经的样子太逗了, 办公室里的午休神操作, 广场舞大妈的新舞步]", titles(funnyList).toString());
        View first = funnyList.getAdapter().getView(0, null, funnyList);
        // The first row shows the play count, the duration and the category label.
        shownText(first, "1.3万次播放");
        shownText(first, "00:45");
        shownText(first, "萌宠");

        String link = "http://vod.appserver.example/smallvideo/V101.mp4";
        // Registers the link with the shadow player, giving a 45000 ms duration and no preparation
        // delay. The detail screen's player can then prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(45000, 0));
        // Tapping the cover starts the detail activity, and it is built from the intent that was
        // started.
        first.findViewById(R.id.item_icon).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SmallVideoDetailActivity detail = Robolectric.buildActivity(SmallVideoDetailActivity.class, opened).setup().get();
        shownText(detail.textMessage, "小狗学人走路，一本正经的样子太逗了");
        // Waits until the stub server's counter for V101 reads 12801.
        waitFor(() -> server.videoHits("V101") == 12801);
        // Not on Wi-Fi: the user is warned and starts the video.
        assertEquals("当前处于非WIFI状态下，播放视频将消耗您的流量！", ShadowToast.getTextOfLatestToast());
        // The player is still idle at this point, so playback needs the start button.
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, detail.videoPlayer.currentState);
        detail.videoPlayer.startButton.performClick();
        // Runs the main-looper work queued by the start click, so the state has moved to playing
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, detail.videoPlayer.currentState);
    }
}
