/*
 * Drives the news list screen under Robolectric against a local test server. Each test routes to
 * the screen with a column id and title, builds the activity that the route started, then polls
 * until the rows arrive. setUp wires the router and starts a fresh server, then seeds the app's
 * shared config map before any screen opens; tearDown stops that server. The first test checks how
 * pinned news, rows and advert groups are placed, and that a tapped row's title changes colour.
 * The second checks paging by scrolling to the last row and dragging the refresh layout upward.
 */
package com.elledor.webtv.module_news.news.newslist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The router has to be ready before open() calls navigateWithBundle, or the route cannot
        // resolve.
        initRouterForThisTest();
        server = startServer();
        // What the start stores from the server's config: the CMS address and the banner limit.
        AppContext.getApp().getConfData().put("HttpCodeUrl", "http://cms.appserver.example/");
        AppContext.getApp().getConfData().put("bannerNum", "5");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The city page's column menu opens the list by its route, as CityFragment does. */
    private NewsListActivity open(String id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("id", id);
        // Under Robolectric the navigation only records the intent on the shadow application;
        // getNextStartedActivity takes it back out, and setup() runs create, start and resume on
        // the activity built from it.
        RouterManager.navigateWithBundle("/news/newsList", bundle);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePinnedNewsInTheBannerAndAnAdvertAfterEveryFourRows() throws Exception {
        // Builds with versionCode 148 keep a read history (MainPresenter); this one does here.
        AppContext.getApp().getConfData().put("hasHistory", true);
        NewsListActivity list = open("21", "本地资讯");
        // The rows come from the server on another thread, so the test polls instead of asserting
        // at once. The ten rows are eight news plus two advert groups.
        waitFor(() -> list.newsItems.size() == 10);
        assertEquals("本地资讯", list.title.getText().toString());

        // The column's two pinned news are the banner, the page's other news the rows, with the
        // column's two advert groups after the fourth and the eighth.
        assertEquals(View.VISIBLE, list.bannerView.getVisibility());
        assertEquals(Arrays.asList("1001", "1002"), newsIds(list.bannerNews));
        shownText(list.bannerView, "幻彩新闻客户端全新上线");
        assertEquals(Arrays.asList("1003", "1004", "1005", "1006", "31", "1007", "1008", "1009", "1010", "32"),
                rowIds(list.newsItems));
        // Type "4" marks the advert groups at indices 4 and 9, with four news before each: indices
        // 0–3 and 5–8.
        assertEquals("4", list.newsItems.get(4).getType());
        assertEquals("4", list.newsItems.get(9).getType());

        // A tapped row is read from then on: its title turns grey, the others stay black.
        settle();
        // Position 1 is news 1004; position 2, checked below, is 1005 and stays unread.
        list.listview.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals(ContextCompat.getColor(list, R.color.global_gray_lv1), titleColor(list, 1));
        assertEquals(ContextCompat.getColor(list, R.color.global_black_lv1), titleColor(list, 2));
    }

    @Test
    public void pagesByTheLastIdBelowAMillionAndByPageNumberFromThere() throws Exception {
        // Column 21 is below a million, so the next page is asked for by the last id shown, and
        // 1011 and 1012 are appended after 1010.
        NewsListActivity byId = open("21", "本地资讯");
        waitFor(() -> byId.newsItems.size() == 10);
        pullUpAtTheEnd(byId);
        waitFor(() -> byId.newsItems.size() == 12);
        assertEquals(Arrays.asList("1011", "1012"), rowIds(byId.newsItems.subList(10, 12)));

        // Ten news a page and none pinned: page 2 holds the eleventh, the banner stays hidden.
        NewsListActivity byPage = open("1000001", "城区");
        waitFor(() -> byPage.newsItems.size() == 10);
        assertEquals(View.GONE, byPage.bannerView.getVisibility());
        pullUpAtTheEnd(byPage);
        waitFor(() -> byPage.newsItems.size() == 11);
        assertEquals("2011", byPage.newsItems.get(10).getNewsId());
        // After page 2 has been appended, the activity's page counter reads 3.
        assertEquals(3, byPage.pageNumber);
    }

    /**
     * Reads the current colour of item_title in a bound row. The position must be on screen, or
     * the holder lookup gives null.
     */
    private static int titleColor(NewsListActivity list, int position) {
        return ((TextView) list.listview.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_title)).getCurrentTextColor();
    }

    private static void pullUpAtTheEnd(NewsListActivity list) {
        // The list must sit at its last row before the drag, and settle() lets the scroll lay out.
        list.listview.scrollToPosition(list.listview.getAdapter().getItemCount() - 1);
        settle();
        long time = SystemClock.uptimeMillis();
        // Touch down at y 400, move to y 100 after 50 ms, then lift. This is a 300-pixel upward
        // drag on the refresh layout, the gesture the test relies on to load the next page.
        list.refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static void settle() {
        // Advances the paused main looper's clock by 100 ms and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Banner items are NewsBean and are read with getID. Rows are GlobalNewsBean and are read with
     * getNewsId in rowIds below.
     */
    private static List<String> newsIds(List<NewsBean> news) {
        List<String> ids = new ArrayList<>();
        for (NewsBean item : news) {
            ids.add(item.getID());
        }
        return ids;
    }

    private static List<String> rowIds(List<GlobalNewsBean> rows) {
        List<String> ids = new ArrayList<>();
        for (GlobalNewsBean row : rows) {
            ids.add(row.getNewsId());
        }
        return ids;
    }
}
