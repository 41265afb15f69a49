/*
 * Hosts the home fragment in an empty activity with a stub server behind it. One test checks the
 * banner, the pinned news and the first page of gathered news, and loading the next page by
 * pulling up. The other checks where a news row and a banner page lead. settle() lets short
 * main-looper work run so rows bind, and pullUp() sends a drag gesture to the refresh view.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.elledor.webtv.module_live.teletext.detail.TeleTextVideoActivity;
import com.elledor.webtv.module_news.news.normal.NormalNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private StubServer server;

    @After
    public void tearDown() {
        // Each test starts its own server, so the check covers a test that fails before its server
        // is running.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void showsTheGatheredNewsAndLoadMoreAppendsTheNextPage() throws Exception {
        server = startServer();
        // The appName config is what the title bar is checked for below.
        AppContext.getApp().getConfData().put("appName", "幻彩");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = HomeFragment.newInstance(false, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        // The advert banner, the two pinned news and the first page of ten gathered news.
        waitFor(() -> home.listview.getAdapter().getItemCount() == 13);
        settle();
        shownText(home.titleLayout, "幻彩");
        // circleMessage stays hidden in this setup.
        assertEquals(View.GONE, home.circleMessage.getVisibility());
        shownText(home.listview, "幻彩直播间每晚八点见");
        shownText(home.listview, "幻彩新闻客户端全新上线");
        shownText(home.listview, "城区新建口袋公园开放");

        // Pulling up at the end of the list loads the next page after the last news shown.
        home.listview.scrollToPosition(12);
        settle();
        shownText(home.listview, "文化节系列活动启动");
        pullUp(home.refresh);
        // Thirteen rows plus the next ten gathered news make 23.
        waitFor(() -> home.listview.getAdapter().getItemCount() == 23);
        home.listview.scrollToPosition(22);
        settle();
        shownText(home.listview, "垃圾分类示范小区评选");
    }

    @Test
    public void aTapOnANewsRowOrABannerPageOpensWhatItLinksTo() throws Exception {
        server = startServer();
        // The router is set up here, after the server starts, because this test follows links into
        // other screens.
        initRouterForThisTest();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = HomeFragment.newInstance(false, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitFor(() -> home.listview.getAdapter().getItemCount() == 13);
        // Rows only have view holders after the list has laid out, which is why the test settles
        // before looking up positions.
        settle();

        // Row 3, after the banner and the two pinned news: the first gathered news, an article.
        home.listview.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NormalNewsActivity.class.getName(), article.getComponent().getClassName());
        // The article intent carries the news id as the string extra "id".
        assertEquals("3025", article.getStringExtra("id"));

        // The first banner page advertises a teletext live.
        ViewGroup pager = home.listview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner_pager);
        pager.getChildAt(0).performClick();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeleTextVideoActivity.class.getName(), live.getComponent().getClassName());
        // The live intent also carries its id as the string extra "id".
        assertEquals("501", live.getStringExtra("id"));
    }

    private static void settle() {
        // Runs main-looper work due within 100 ms, enough for the list's posted layout and binding
        // in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /**
     * Sends a down at y=400, a move to y=100 50 ms later and an up at 100 ms: a 300-pixel upward
     * drag meant to trigger loading more.
     */
    private static void pullUp(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
