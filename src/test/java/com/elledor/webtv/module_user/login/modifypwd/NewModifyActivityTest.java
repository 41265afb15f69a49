/*
 * Resets the password on the modify screen. It checks the on-screen validation of the phone, the
 * password length and the confirmation first. With a valid code and matching passwords, the screen
 * finishes, shows its success toast and removes the stored token. A password login with the new
 * password then succeeds.
 */
package com.elledor.webtv.module_user.login.modifypwd;

import android.app.Activity;

import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.login.NewLoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;
import static com.elledor.webtv.module_user.login.LoginTestSteps.openNext;
import static com.elledor.webtv.module_user.login.LoginTestSteps.tap;
import static com.elledor.webtv.module_user.login.LoginTestSteps.type;

@RunWith(RobolectricTestRunner.class)
public class NewModifyActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resetsThePasswordWithACodeAndLogsOut() throws Exception {
        server = startServer();
        initRouterForThisTest();
        // A token is stored first so that its removal after the reset can be seen.
        Hawk.put("token", "token-13812345678");
        RouterManager.navigateTo("/users/newmodify");
        Activity screen = openNext(NewModifyActivity.class);

        // Seven digits fail the local phone check, so the toast is read at once.
        type(screen, R.id.phononum, "1381234");
        tap(screen, R.id.btncode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.phononum, "13812345678");
        tap(screen, R.id.btncode);
        waitFor(() -> "验证码已发送，请耐心等待...".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.editcode, server.lastCode("13812345678"));

        // Five characters fall below the 6–20 length range.
        type(screen, R.id.editpassword, "12345");
        type(screen, R.id.editconfirmpassword, "12345");
        tap(screen, R.id.confirm);
        assertEquals("密码应为6-20位", ShadowToast.getTextOfLatestToast());
        // Only the first field changes, so the two passwords now differ.
        type(screen, R.id.editpassword, "newpass1");
        tap(screen, R.id.confirm);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.editconfirmpassword, "newpass1");
        tap(screen, R.id.confirm);
        waitFor(screen::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(Hawk.contains("token"));

        // The server keeps the new password's MD5: a password login with it now passes.
        RouterManager.navigateTo("/users/login");
        Activity login = openNext(NewLoginActivity.class);
        tap(login, R.id.userandcode);
        type(login, R.id.phononum, "13812345678");
        type(login, R.id.editpassword, "newpass1");
        tap(login, R.id.login);
        waitFor(login::isFinishing);
        // The stored token was removed above, so finishing this login shows the new password was
        // accepted.
        assertFalse("token-13812345678".equals(Hawk.get("token")));
    }
}
