/*
 * Tests the advert start screen that follows the splash. A first start with the stub server stores
 * the advert, its image and the parsed column styles, then leaves after three seconds; a later
 * start shows the stored advert with a skip countdown. A stored token is checked on start: a valid
 * one restores the user, a server failure keeps it, and one the server rejects removes both token
 * and user. With no server, a reload state is shown, and its button retries.
 */
package com.elledor.module_home.main;

import android.content.Intent;
import android.view.View;

import com.elledor.module_home.R;
import com.elledor.webtv.commonlib.entity.news.NewsStyleBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.ixnevex.cloud.webtv.huancui.splash.SplashActivity;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** The app's start as a returning user: the splash hands over to MainActivity. */
    private MainActivity launch() {
        // The first splash run is discarded; only the second one's started intent leads to
        // MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheConfiguredAdvertCountsDownAndLeaves() throws Exception {
        server = startServer();
        MainActivity first = launch();
        // The first start stores the advert and downloads its image for the next one.
        waitFor(() -> first.startAdvNew == null && first.countDownTimer != null);
        // The single file in ADV_DIR is the downloaded advert image.
        waitFor(() -> new File(MainActivity.ADV_DIR).list().length == 1);
        // The config's column styles "0,12&1,2#3,4" are parsed and kept for the next start.
        List<NewsStyleBean> styles = Hawk.get("style");
        assertEquals(2, styles.size());
        assertEquals(12, styles.get(1).getPosition());
        assertEquals(4, styles.get(1).getVideoStyle());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // After three seconds of looper time, the countdown has ended and the screen has closed.
        assertTrue(first.isFinishing());

        MainActivity second = Robolectric.buildActivity(MainActivity.class,
                new Intent(first, MainActivity.class)).setup().get();
        waitFor(() -> second.countDownTimer != null);
        assertEquals(View.VISIBLE, second.findViewById(R.id.adv_layout).getVisibility());
        waitFor(() -> second.advCover.getDrawable() != null);
        // A 3 s advert counts "N 跳过" down once a second, and "1" lets the user skip it.
        String label = second.skipBtn.getText().toString();
        // Either 3 or 4 is accepted as the starting count.
        assertTrue(label, label.matches("[34] 跳过"));
        assertTrue(second.skipBtn.isEnabled());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The count drops by one per second, e.g. "4 跳过" becomes "3 跳过".
        assertEquals((label.charAt(0) - '0' - 1) + " 跳过", second.skipBtn.getText().toString());
        second.skipBtn.performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void aStoredTokenRestoresTheUserOutlivesAServerFailureAndAStaleOneLogsOut() throws Exception {
        server = startServer();
        Hawk.put("token", "token-13812345678");
        launch();
        waitFor(() -> Hawk.contains("login"));
        // The restored user carries the phone number that follows "token-" in the stored token.
        assertEquals("13812345678", ((UserInfoBean) Hawk.get("login")).getTelphone());

        // A server failure says nothing of the token: the user stays logged in.
        server.stop();
        AtomicInteger asked = new AtomicInteger();
        // A JDK HttpServer answers every path with 503 and no body, on the port from the
        // server.port property or 18080 if unset; counting getUserInfo requests proves the app
        // reached it.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("server.port", 18080)), 0);
        failing.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/user/getUserInfo")) {
                asked.incrementAndGet();
            }
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        try {
            launch();
            waitFor(() -> asked.get() > 0);
            // Half a second lets the failed response come back off the main thread before the main
            // looper runs its callbacks.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertTrue(Hawk.contains("token") && Hawk.contains("login"));
        } finally {
            // Stopped in finally, so the port is free for the next stub even if the check fails.
            failing.stop(0);
        }

        server = startServer();
        // A token the stub rejects clears both keys.
        Hawk.put("token", "expired");
        launch();
        waitFor(() -> !Hawk.contains("token") && !Hawk.contains("login"));
    }

    @Test
    public void withTheServerDownShowsTheReloadStateAndReloadTriesAgain() throws Exception {
        MainActivity main = launch();
        String error = "配置信息获取失败，点击重新获取...";
        // shownText throws AssertionError while the text is absent, so it is turned into false to
        // poll with waitFor.
        waitFor(() -> {
            try {
                shownText(main.loadingMask, error);
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        assertTrue(main.countDownTimer == null);

        server = startServer();
        // The reload button asks again, now with the server up.
        shownText(main.loadingMask, "重新加载").performClick();
        waitFor(() -> main.countDownTimer != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.adv_tag_txt).getVisibility());
        assertNotNull(main.presenter);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(main.isFinishing());
    }
}
