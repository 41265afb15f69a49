/*
 * Drives the app's user centre tab under Robolectric against a StubServer. It checks what the tab
 * shows and which screens its entries start, for a logged-out and a logged-in user. Each test goes
 * through openUserCenter, which puts any token in Hawk, builds the splash, main and home
 * activities in the order the app starts them, taps the "我的" tab and keeps the fragment's root
 * view in page. tap and next work as a pair: a tap starts an activity, and next takes its intent
 * from the application's queue of started activities. setUp reinitialises the router and
 * ButterKnife's click gate, and tearDown closes windows and stops whichever server the test used.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elledor.module_home.home.HomeActivity;
import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_user.login.NewLoginActivity;
import com.elledor.webtv.module_user.problem.ProblemActivity;
import com.elledor.webtv.module_user.setting.SettingActivity;
import com.elledor.webtv.module_user.share.ShareHome;
import com.ixnevex.cloud.webtv.huancui.splash.SplashActivity;
import com.ixnevex.cloud.webtv.yunshang.user.luckdraw.NinePhotoLuckDrawActivity;
import com.ixnevex.cloud.webtv.yunshang.user.message.MessageActivity;
import com.ixnevex.cloud.webtv.yunshang.user.wallet.WalletActivity;
import com.orhanobut.hawk.Hawk;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.closeWindows;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.visibleTextViews;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    /**
     * Whichever server openUserCenter was given; tearDown stops it, and the invite test reads what
     * it recorded through invitedBy.
     */
    private StubServer server;
    /**
     * Root view of the user centre fragment, set by openUserCenter; tap and shownText search only
     * inside it.
     */
    private View page;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        // ButterKnife takes the next click once its main-thread post has run; a test that ended
        // right after a click left that post in the looper Robolectric has since cleared.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver is null; setting it true lets this test's first tap
        // through.
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        closeWindows();
        if (server != null) {
            server.stop();
        }
    }

    /** The program's start (with a token kept from an earlier login, or none), then the "我的" tab. */
    private UserCenterFragment openUserCenter(String token) throws Exception {
        // Uses the default server from startServer and skips the wait for a version check.
        return openUserCenter(token, startServer(), false);
    }

    private UserCenterFragment openUserCenter(String token, StubServer stubServer, boolean newerRelease) throws Exception {
        // Stored before anything starts, so tearDown stops the server even if a later step throws.
        server = stubServer;
        if (token != null) {
            // Must be in Hawk before SplashActivity is built; with a null token nothing is written
            // and the app starts logged out.
            Hawk.put("token", token);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main activity is built from the intent the splash started, as the system would build
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // Waits until MainActivity has created its countDownTimer, so the looper advance below has
        // a timer to run.
        waitFor(() -> main.countDownTimer != null);
        if (token != null) {
            // With a token, waits until the "login" entry is in Hawk, so the home screen starts
            // with the user known.
            waitFor(() -> Hawk.contains("login"));
        }
        // Three seconds of main-looper time let the countdown start the home activity, which the
        // next line takes from the queue.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        if (newerRelease) {
            // versionBean is in CommonUtils only once the version check has answered; the
            // newer-release test needs it before the tab is opened.
            waitFor(() -> CommonUtils.getInstance().get("versionBean") != null);
        }
        ((View) shownText(home.tabbar, "我的").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // Asks the adapter for the item at the current position, which after the tab tap is the
        // user centre.
        UserCenterFragment fragment = (UserCenterFragment) home.viewPager.getAdapter()
                .instantiateItem(home.viewPager, home.viewPager.getCurrentItem());
        page = fragment.getView();
        return fragment;
    }

    /** Taps a shown text (the entry it sits in); ButterKnife takes one click a frame, so the frame ends first. */
    private void tap(String text) {
        // Ends the frame of any earlier click so ButterKnife's gate is open again before this one.
        ShadowLooper.idleMainLooper();
        View entry = shownText(page, text);
        // The text view itself may have no listener, so this climbs to the nearest ancestor that
        // has one, such as the whole row.
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the page opened (the home's permission request left aside). */
    private Intent next() {
        Intent intent;
        // Skips queued intents with no component, such as the home screen's permission request; if
        // the queue empties first, intent is null and the test fails with a NullPointerException.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent.getComponent() == null);
        return intent;
    }

    @Test
    public void loggedOutTheHeaderOffersLoginAndEntriesAskForIt() throws Exception {
        openUserCenter(null);
        tap("登录/注册");
        assertEquals(NewLoginActivity.class.getName(), next().getComponent().getClassName());
        tap("我的消息");
        assertEquals(NewLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsCoinsAndOpensItsEntriesAndTheLottery() throws Exception {
        UserCenterFragment fragment = openUserCenter("token-13812345678");
        // The account from the token is shown masked: 13812345678 becomes 138****5678.
        assertEquals("138****5678", shownText(page, "138****5678").getText().toString());
        // The coin figures come from a later server answer, so the test waits for the text rather
        // than reading it at once.
        waitFor(() -> fragment.gold_exchangerate.getText().toString().equals("今日金币：12"));
        assertEquals("120金币", fragment.gold_coin.getText().toString());
        assertFalse(visibleTextViews(page).contains(fragment.btn_signin));

        tap("我的消息");
        assertEquals(MessageActivity.class.getName(), next().getComponent().getClassName());
        tap("常见问题");
        assertEquals(ProblemActivity.class.getName(), next().getComponent().getClassName());
        tap("设置");
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        tap("邀请好友");
        assertEquals(ShareHome.class.getName(), next().getComponent().getClassName());
        tap("我的钱包");
        assertEquals(WalletActivity.class.getName(), next().getComponent().getClassName());

        // The banner is shown only once its advert request has answered.
        waitFor(() -> fragment.advLayout.getVisibility() == View.VISIBLE);
        ViewGroup banner = fragment.mAdvBanner;
        // The banner's first child holds its pages; clicking page 0 starts the lottery.
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent lottery = next();
        assertEquals(NinePhotoLuckDrawActivity.class.getName(), lottery.getComponent().getClassName());
        // The advert's id reaches the lottery screen as the "id" extra.
        assertEquals(31, lottery.getIntExtra("id", 0));
    }

    @Test
    public void anInviteCodeIsCheckedByTheServerAndTheRowGoesOnceAccepted() throws Exception {
        UserCenterFragment fragment = openUserCenter("token-13812345678");
        // A code the server rejects brings a toast and leaves no inviter recorded for the user.
        fragment.inviteCode.setText("HC9999");
        tap("提交");
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.invitedBy("13812345678"));

        fragment.inviteCode.setText("HC1002");
        tap("提交");
        waitFor(() -> "邀请码提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("HC1002", server.invitedBy("13812345678"));
        // Once a code is accepted, the invite row is hidden.
        assertEquals(View.GONE, fragment.user_invite_code.getVisibility());
    }

    @Test
    public void logoutClearsTheUserAndShowsTheLoginEntry() throws Exception {
        UserCenterFragment fragment = openUserCenter("token-13812345678");
        // Posting LoginMessage(false) on the bus is the logout signal; idling the looper lets the
        // handler clear Hawk and redraw the header.
        BusFactory.getInstance().post(new Event.LoginMessage(false));
        ShadowLooper.idleMainLooper();
        assertFalse(Hawk.contains("token"));
        assertFalse(Hawk.contains("login"));
        shownText(page, "登录/注册");
        assertEquals(View.GONE, fragment.gold_coin.getVisibility());
    }

    @Test
    public void aNewerReleaseOnTheServerMarksTheSettingsEntry() throws Exception {
        // Reads the default server data and sets the code of version "146" to 97, so the server
        // offers a newer release.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("versions").getAsJsonObject("146").addProperty("code", 97);
        // Written to a temp file because StubServer takes its data as a path.
        Path file = Files.createTempFile("newer", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // Uses the same port as the default server, so the app's requests reach this instance.
        StubServer newer = new StubServer(Integer.getInteger("server.port", 18080), file);
        newer.start();
        // No token is given, since the mark needs no login; true waits for versionBean before the
        // tab is opened.
        openUserCenter(null, newer, true);
        shownText(page, "有新版本");
    }
}
