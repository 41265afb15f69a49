/*
 * Checks which screen ItemSkipUtils.skip opens for each kind of news row, and which extras it puts
 * on the intent. setUp registers one empty activity class per route path with ARouter, and each
 * test row is passed to skip. The started intent is then read from the application's shadow and
 * matched by the class name of its component. After each test the teardown removes those paths
 * from ARouter's static route table by reflection, so the next test starts without them.
 */
package com.elledor.webtv.commonlib.utils;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;

/**
 * The detail screens are not in the build yet, so each route a row opens is pointed here at a
 * stand-in screen named after it, and the intent ARouter starts for it is read.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemSkipUtilsTest {
    /**
     * Each route gets its own empty activity class, so the component class name on the started
     * intent shows which route a row resolved to.
     */
    public static class NormalNews extends Activity {
    }

    public static class PictureNews extends Activity {
    }

    public static class TitleNews extends Activity {
    }

    public static class AdvertPage extends Activity {
    }

    /**
     * Must list exactly the keys put into the route groups in setUp, because forgetStandInRoutes
     * removes only these keys from the shared table.
     */
    private static final List<String> PATHS = Arrays.asList("/news/normal", "/news/picture", "/news/title", "/adv/advDetail");
    private Activity list;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        // Registers two groups, "news" and "adv"; each group's lambda fills the map ARouter passes
        // in with path-to-RouteMeta entries.
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/news/normal", RouteMeta.build(RouteType.ACTIVITY, NormalNews.class, "/news/normal", "news", null, -1, 0));
            atlas.put("/news/picture", RouteMeta.build(RouteType.ACTIVITY, PictureNews.class, "/news/picture", "news", null, -1, 0));
            atlas.put("/news/title", RouteMeta.build(RouteType.ACTIVITY, TitleNews.class, "/news/title", "news", null, -1, 0));
        });
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/adv/advDetail",
                RouteMeta.build(RouteType.ACTIVITY, AdvertPage.class, "/adv/advDetail", "adv", null, -1, 0)));
        // A real activity built through setup gives skip a live context to start the target screen
        // from.
        list = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** ARouter's table lives as long as the JVM: the stand-in routes go again. */
    @After
    public void forgetStandInRoutes() throws Exception {
        // Warehouse.routes is a static map, so get(null) reads it without an instance;
        // setAccessible is needed because the field is not public.
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        ((Map<?, ?>) routes.get(null)).keySet().removeAll(PATHS);
    }

    /**
     * Runs skip and takes the next started intent off the application's queue, which also consumes
     * it, so each call sees only its own intent.
     */
    private Intent open(GlobalNewsBean row, Class<?> screen) {
        ItemSkipUtils.getInstance().skip(row, list);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static GlobalNewsBean news(String type, String id) {
        // Only the type and id vary here; title, link and section "31" are fixed, so assertions on
        // those extras compare against these constants.
        return new GlobalNewsBean("标题", id, "http://link.example/page", "", 0, "", type, 0, "", "31", false, "", "", "", "");
    }

    @Test
    public void aTappedRowOpensTheScreenOfItsType() {
        assertEquals("42", open(news("1", "42"), NormalNews.class).getStringExtra("id"));

        Intent pictures = open(news("2", "43"), PictureNews.class);
        assertEquals("43", pictures.getStringExtra("id"));
        assertEquals("31", pictures.getStringExtra("section"));

        // The stored linkUrlShare flag is set to 1 before the type "8" row, and with it set the
        // test expects hasShare to be false.
        CommonUtils.getInstance().put("linkUrlShare", 1);
        Intent link = open(news("8", "44"), TitleNews.class);
        assertEquals("http://link.example/page", link.getStringExtra("url"));
        assertEquals("标题", link.getStringExtra("title"));
        assertFalse(link.getBooleanExtra("hasShare", true));

        // an advert for a story opens the story it links to; one with a link only opens the link
        GlobalNewsBean story = new GlobalNewsBean("广告", "9", "", "", 1, "31", "4", 0, "1", "45", true, "3");
        // The advert has id "9" but the intent carries "45", the story id among the later
        // constructor arguments, and it opens NormalNews, not AdvertPage.
        assertEquals("45", open(story, NormalNews.class).getStringExtra("id"));
        // With those story fields empty and the last flag "0", the same advert type opens
        // AdvertPage and carries the advert's own id, url and title.
        GlobalNewsBean page = new GlobalNewsBean("广告页", "9", "http://ad.example/", "", 1, "31", "4", 0, "", "", true, "0");
        Intent advert = open(page, AdvertPage.class);
        assertEquals("http://ad.example/", advert.getStringExtra("url"));
        assertEquals("广告页", advert.getStringExtra("title"));
        assertEquals("9", advert.getStringExtra("id"));

        // a tap on a list header passes no row
        ItemSkipUtils.getInstance().skip(null, list);
        // Null here proves skip with a null row starts nothing, because open already drained every
        // earlier intent from the queue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
