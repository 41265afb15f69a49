/*
 * Robolectric tests of the home screen. One path runs the real start-up chain from splash through
 * the advert screen, fed by the stub server, to the home activity and its tab pager; another opens
 * home with no start intent. They check that the bar labels and switches five pages, that back
 * must be pressed twice to exit, and that a missing config brings up a dialog whose exit button
 * closes the screen.
 */
package com.elledor.module_home.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.ixnevex.cloud.webtv.huancui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.closeWindows;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.visibleTextViews;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
    }

    @After
    public void tearDown() {
        closeWindows();
        // Only tests that went through the start chain started a server, hence the null check.
        if (server != null) {
            server.stop();
        }
    }

    /** The program's start: splash, the advert screen with the server's config, then its route to home. */
    private HomeActivity openHomeFromTheStart() throws Exception {
        server = startServer();
        // The first splash run is discarded; only the second one's started intent is used.
        Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // The advert screen sets countDownTimer once its config is in, so the looper advance below
        // does not start too early.
        waitFor(() -> main.countDownTimer != null);
        // Three seconds of main-looper time let the advert countdown end and start the home
        // activity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    @Test
    public void buildsOnePagePerConfiguredTabAndTheBarSwitchesThem() throws Exception {
        HomeActivity home = openHomeFromTheStart();
        assertEquals(5, home.viewPager.getAdapter().getCount());
        List<TextView> tabs = visibleTextViews(home.tabbar);
        assertEquals("首页", tabs.get(0).getText().toString());
        assertEquals("城事", tabs.get(1).getText().toString());
        assertEquals("直播", tabs.get(2).getText().toString());
        assertEquals("实践", tabs.get(3).getText().toString());
        assertEquals("我的", tabs.get(4).getText().toString());
        assertEquals(HomeThemeColorUtil.getSelectedColor(), tabs.get(0).getCurrentTextColor());

        ((android.view.View) tabs.get(1).getParent()).performClick();
        // Clicking a tab's parent view moves the pager to that tab and swaps the colours of the
        // old and new tabs.
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(HomeThemeColorUtil.getSelectedColor(), tabs.get(1).getCurrentTextColor());
        assertEquals(HomeThemeColorUtil.getNormalColor(), tabs.get(0).getCurrentTextColor());
    }

    @Test
    public void backTwiceWithinTheIntervalExits() throws Exception {
        HomeActivity home = openHomeFromTheStart();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first press only shows a toast; the second, sent at once, falls within the interval
        // and finishes the activity.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutAConfigAsksToFetchItAgain() {
        // Built outside the start chain, home has no config and asks for it again in a dialog.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shownText(dialog.getWindow().getDecorView(), "重新获取配置信息，否则将退出");
        // shownText returns the matching view, so the exit button can be clicked directly.
        shownText(dialog.getWindow().getDecorView(), "残忍退出").performClick();
        assertTrue(home.isFinishing());
    }
}
