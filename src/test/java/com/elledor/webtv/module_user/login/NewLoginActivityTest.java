/*
 * Drives the sign-in screen against the test server. It covers code login, profile completion for
 * a new number, a code reply that arrives after switching mode, and password login. Each test
 * opens the screen by route through openLogin, which checks the title, then switches mode by
 * tapping wxandcode or userandcode. The screen field carries that open login screen through
 * openLogin, requestCode and the test body. setUp clears all Hawk storage so that no token is left
 * from an earlier test.
 */
package com.elledor.webtv.module_user.login;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.login.code.perfect.PerfectActivity;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.answerWhenReleased;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;
import static com.elledor.webtv.module_user.login.LoginTestSteps.openNext;
import static com.elledor.webtv.module_user.login.LoginTestSteps.tap;
import static com.elledor.webtv.module_user.login.LoginTestSteps.type;
import static com.elledor.webtv.module_user.login.LoginTestSteps.waitForToast;

@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {
    private StubServer server;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        initRouterForThisTest();
        // Clears every stored key, so checks such as Hawk.contains("token") start from empty.
        Hawk.deleteAll();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openLogin() {
        RouterManager.navigateTo("/users/login");
        screen = openNext(NewLoginActivity.class);
        assertEquals("快捷登录", ((NewLoginActivity) screen).title.getText().toString());
    }

    /** Asks the server for a code for the phone on the screen shown, and answers what it sent. */
    private String requestCode(String phone) throws InterruptedException {
        // After the request the confirmation toast must show, and the code button must be disabled
        // with a countdown text ending in "s后重新获取". The code is then read from the server's record
        // for that phone.
        type(screen, R.id.phononum, phone);
        tap(screen, R.id.btncode);
        waitForToast("验证码已发送，请耐心等待...");
        View button = screen.findViewById(R.id.btncode);
        assertFalse(button.isEnabled());
        assertTrue(((android.widget.Button) button).getText().toString().endsWith("s后重新获取"));
        return server.lastCode(phone);
    }

    @Test
    public void codeLoginChecksThePhoneAndTheCodeAndSavesTheUser() throws Exception {
        openLogin();
        tap(screen, R.id.wxandcode);
        assertEquals("手机验证登录", ((NewLoginActivity) screen).title.getText().toString());

        // A five-digit number is rejected on the screen itself, so the toast is checked right
        // after the tap with no wait.
        type(screen, R.id.phononum, "12345");
        tap(screen, R.id.btncode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String code = requestCode("13812345678");
        // A code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(screen, R.id.editcode, code.equals("000000") ? "111111" : "000000");
        tap(screen, R.id.login);
        waitForToast("验证码错误或已失效");
        assertFalse(screen.isFinishing());

        type(screen, R.id.editcode, code);
        tap(screen, R.id.login);
        // On success the screen finishes, and the token is kept both in Hawk and in CommonUtils,
        // with the nickname as the masked phone.
        waitFor(screen::isFinishing);
        assertEquals("token-13812345678", Hawk.get("token"));
        assertEquals("13812345678", Hawk.<UserInfoBean>get("login").getUsername());
        assertEquals("token-13812345678", CommonUtils.getInstance().get("loginToken"));
        assertEquals("138****5678", CommonUtils.getInstance().get("nickName"));
    }

    @Test
    public void aNewUserCompletesTheProfileAndComesBackLoggedIn() throws Exception {
        openLogin();
        tap(screen, R.id.wxandcode);
        String code = requestCode("13900001111");
        type(screen, R.id.editcode, code);
        tap(screen, R.id.login);
        // An unknown number makes the screen start another activity, so the test polls until one
        // is recorded.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        PerfectActivity perfect = openNext(PerfectActivity.class);
        assertEquals("13900001111", perfect.phone);
        type(perfect, R.id.editname, "新读者");
        // The invitation code is typed with spaces around it.
        type(perfect, R.id.editinvitation, " HC1001 ");
        tap(perfect, R.id.complete);
        waitFor(perfect::isFinishing);
        // The profile screen finishes with result code 777, and the login screen beneath it also
        // finishes.
        assertEquals(777, shadowOf(perfect).getResultCode());
        assertEquals("新读者", CommonUtils.getInstance().get("nickName"));
        assertEquals("token-13900001111", Hawk.get("token"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void switchingAwayBeforeTheCodeAnswerArrivesIsQuiet() throws Exception {
        openLogin();
        tap(screen, R.id.wxandcode);
        // The usual server is stopped so that a server built to answer with a 500 error only once
        // gone is counted down can take the requests.
        server.stop();
        CountDownLatch gone = new CountDownLatch(1);
        HttpServer late = answerWhenReleased(gone, "{\"code\":500,\"msg\":\"发送失败\"}");
        try {
            type(screen, R.id.phononum, "13812345678");
            tap(screen, R.id.btncode);
            // Switches mode again while the code request is still unanswered.
            tap(screen, R.id.wxandcode);
            gone.countDown();
            // Gives the held reply time to arrive on its background thread, then runs whatever it
            // posted to the main looper. The title must still read 快捷登录.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("快捷登录", ((NewLoginActivity) screen).title.getText().toString());
        } finally {
            // Restarts the usual server so that tearDown has one to stop.
            late.stop(0);
            server = startServer();
        }
    }

    @Test
    public void passwordLoginIsCheckedByTheServerAndWeChatIsNotAvailable() throws Exception {
        openLogin();
        tap(screen, R.id.wxlogin);
        assertEquals("微信登录失败：此处不支持第三方登录", ShadowToast.getTextOfLatestToast());

        tap(screen, R.id.userandcode);
        assertEquals("账号密码登录", ((NewLoginActivity) screen).title.getText().toString());
        type(screen, R.id.phononum, "13812345678");
        type(screen, R.id.editpassword, "wrong-password");
        tap(screen, R.id.login);
        waitForToast("账号或密码错误");
        // A failed password login stores no token.
        assertFalse(Hawk.contains("token"));

        type(screen, R.id.editpassword, "reader2026");
        tap(screen, R.id.login);
        waitFor(screen::isFinishing);
        assertEquals("token-13812345678", Hawk.get("token"));
    }
}
