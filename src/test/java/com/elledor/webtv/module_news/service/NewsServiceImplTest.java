/*
 * Builds the home screen from a stored two-tab config and checks that its pager holds a column
 * news fragment and a special topics fragment, each filled from the test server. setUp seeds both
 * the in-memory config map and the Hawk "config" entry before HomeActivity is built. tearDown
 * closes windows and then stops the server.
 */
package com.elledor.webtv.module_news.service;

import androidx.fragment.app.Fragment;

import com.elledor.module_home.home.HomeActivity;
import com.elledor.module_home.home.HomePagerAdapter;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.module_news.news.newslist.NewListFragment;
import com.elledor.webtv.module_news.news.union.special.SpecialListFragment;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.closeWindows;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

/** HomeActivity takes its column news (type 7) and special topic (type 11) tabs from /news/service. */
@RunWith(RobolectricTestRunner.class)
public class NewsServiceImplTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // What the start stores from the server's config ("ruralSection" 21,22,23 names the
        // special column 23), and a stored config whose tabs are a column and the special topics.
        Map<String, Object> conf = AppContext.getApp().getConfData();
        conf.put("HttpCodeUrl", "http://cms.appserver.example/");
        conf.put("bannerNum", "5");
        // Column 23 is the special column that the topics fragment lists.
        conf.put("specialId", "23");
        // Gson turns this JSON into the stored AppConfigBean. Tab 1 has type 7 and column "21" in
        // url; tab 2 has type 11 and an empty url.
        Hawk.put("config", new Gson().fromJson("{\"tabMenus\":["
                + "{\"menuName\":\"本地\",\"typeId\":7,\"tabId\":1,\"url\":\"21\"},"
                + "{\"menuName\":\"专题\",\"typeId\":11,\"tabId\":2,\"url\":\"\"}]}", AppConfigBean.class));
    }

    @After
    public void tearDown() {
        closeWindows();
        server.stop();
    }

    @Test
    public void theHomeTabsOfTypeSevenAndElevenShowTheColumnAndTheTopics() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomePagerAdapter pages = (HomePagerAdapter) home.viewPager.getAdapter();
        // One pager page per tab in the stored config.
        assertEquals(2, pages.getCount());

        Fragment column = pages.getItem(0);
        assertEquals(NewListFragment.class, column.getClass());
        waitFor(() -> ((NewListFragment) column).newsItems.size() == 10);
        // The first row is 1003 because 1001 and 1002, the pinned news of column 21, go to the
        // banner, as in the list screen.
        assertEquals("1003", ((NewListFragment) column).newsItems.get(0).getNewsId());

        Fragment topics = pages.getItem(1);
        assertEquals(SpecialListFragment.class, topics.getClass());
        waitFor(() -> ((SpecialListFragment) topics).unionList.size() == 3);
    }
}
