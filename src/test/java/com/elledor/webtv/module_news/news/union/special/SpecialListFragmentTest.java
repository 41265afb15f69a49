/*
 * Checks the special topics list reached through the news service. The fragment is taken from the
 * service by route and added to a bare FragmentActivity, then loads three topics from the test
 * server. A tap on a row must start the topic detail route with that topic's title, id and cover.
 * setUp registers /news/detailSpecial against a local empty activity so the started intent can be
 * checked, and tearDown removes that route again.
 */
package com.elledor.webtv.module_news.news.union.special;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.NewsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

/** The topic detail screen is nowhere in the program, so its route is pointed at a stand-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SpecialListFragmentTest {
    /**
     * The empty activity the detail route resolves to; only its class name is compared.
     */
    public static class SpecialDetail extends Activity {
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // Registers an activity-type route in group "news" with no extras, priority -1 and flags
        // 0.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/news/detailSpecial",
                RouteMeta.build(RouteType.ACTIVITY, SpecialDetail.class, "/news/detailSpecial", "news", null, -1, 0)));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // ARouter keeps its routes in the static map Warehouse.routes. Removing the entry by
        // reflection keeps the added route from reaching later tests in the same run.
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        ((Map<?, ?>) routes.get(null)).remove("/news/detailSpecial");
    }

    @Test
    public void listsTheTopicsOfTheColumnAndATapOpensItsDetail() throws Exception {
        NewsService news = (NewsService) ARouter.getInstance().build("/news/service").navigation();
        SpecialListFragment special = (SpecialListFragment) news.getSpecialListFragment("专题", "23", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, special).commitNow();

        waitFor(() -> special.unionList.size() == 3);
        shownText(special.barlayout, "专题");
        assertEquals("冬季安全生产专题", special.unionList.get(0).getName());

        // Clicks position 1 with id 1, the second topic, with no view passed.
        special.listview.performItemClick(null, 1, 1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpecialDetail.class.getName(), started.getComponent().getClassName());
        assertEquals("文明城市创建专题", started.getStringExtra("title"));
        assertEquals("2302", started.getStringExtra("id"));
        assertEquals("http://img.appserver.example/images/special_2302.png", started.getStringExtra("cover"));
    }
}
