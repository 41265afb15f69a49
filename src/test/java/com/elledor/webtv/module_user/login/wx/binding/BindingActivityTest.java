/*
 * Opens the binding screen with a third-party profile of uid, name, gender and icon, and checks
 * that the name field is prefilled from it. It then checks phone validation and the code request.
 * Binding finishes the screen with result code 666 and stores the user and the token.
 */
package com.elledor.webtv.module_user.login.wx.binding;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;
import static com.elledor.webtv.module_user.login.LoginTestSteps.openNext;
import static com.elledor.webtv.module_user.login.LoginTestSteps.tap;
import static com.elledor.webtv.module_user.login.LoginTestSteps.type;
import static com.elledor.webtv.module_user.login.LoginTestSteps.waitForToast;

@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bindsThePhoneWithACodeAndLogsIn() throws Exception {
        server = startServer();
        initRouterForThisTest();
        Bundle bundle = new Bundle();
        bundle.putString("uid", "wx-uid-1");
        bundle.putString("name", "微信读者");
        bundle.putString("gender", "男");
        bundle.putString("iconurl", "http://img.appserver.example/images/wx.png");
        RouterManager.navigateWithBundle("/users/binding", bundle);
        Activity screen = openNext(BindingActivity.class);
        assertEquals("微信读者", ((EditText) screen.findViewById(R.id.editname)).getText().toString());

        // Ten digits fail the local phone check before any request is sent.
        type(screen, R.id.phononum, "2390000222");
        tap(screen, R.id.btncode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.phononum, "13900002222");
        tap(screen, R.id.btncode);
        waitForToast("验证码已发送，请耐心等待...");
        type(screen, R.id.editcode, server.lastCode("13900002222"));
        tap(screen, R.id.binding);
        waitFor(screen::isFinishing);

        // The binding screen finishes with result code 666.
        assertEquals(666, shadowOf(screen).getResultCode());
        UserInfoBean user = Hawk.get("login");
        assertEquals("微信读者", user.getNickName());
        // The gender passed as 男 is stored as "M".
        assertEquals("M", user.getSex());
        assertEquals("token-13900002222", Hawk.get("token"));
    }
}
