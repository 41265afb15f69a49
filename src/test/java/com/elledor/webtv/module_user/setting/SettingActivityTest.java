/*
 * Drives the settings screen for a logged-in account that the stub server holds. setUp clears
 * Hawk, stores a config and the login, and sets the font size before the screen opens. One test
 * covers the display, the brightness and no-picture settings, the version check, cache clearing
 * and logout. The other follows account cancellation through the agreement screen and the code
 * screen, which deletes the account on the server and logs out locally.
 */
package com.elledor.webtv.module_user.setting;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.setting.cancel.UserCancelActivity;
import com.elledor.webtv.module_user.setting.cancel.UserCancelTipActivity;
import com.elledor.webtv.module_user.util.LoginUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;
import okhttp3.Response;
import server.StubServer;

import static com.elledor.webtv.module_user.login.LoginTestSteps.openNext;
import static com.elledor.webtv.module_user.login.LoginTestSteps.tap;
import static com.elledor.webtv.module_user.login.LoginTestSteps.type;
import static com.elledor.webtv.module_user.login.LoginTestSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private StubServer server;
    private SettingActivity setting;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        initRouterForThisTest();
        // Clearing Hawk first means the later token and login checks see only what this test
        // stored.
        Hawk.deleteAll();
        Hawk.put("config", new Gson().fromJson("{\"tabMenus\":[{\"menuName\":\"首页\",\"typeId\":1}]}", AppConfigBean.class));
        // The login is built from the server's own record for the number, so the server accepts
        // the stored token.
        LoginUtils.saveLoginInfo(new Gson().fromJson(server.account("13812345678"), UserInfoBean.class), "accountLogin");
        // The font size is written before the screen opens so it is read on creation; size 4 is
        // the value expected to show the label checked with shownText below.
        SpfManager.getInstance(RuntimeEnvironment.getApplication()).putInt("fontSize", 4);
        RouterManager.navigateTo("/users/setting");
        setting = openNext(SettingActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Finds the view showing the given text in the latest dialog and clicks it; shownText throws
     * AssertionError when no such view is shown.
     */
    private static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        shownText(dialog.getWindow().getDecorView(), button).performClick();
    }

    @Test
    public void showsTheSettingsClearsTheCacheAndLogsOut() throws Exception {
        View root = setting.getWindow().getDecorView();
        assertTrue(setting.cacheSize.getText().toString().startsWith("缓存大小："));
        assertTrue(setting.mVersionName.getText().toString().startsWith("当前版本V"));
        shownText(root, "特大");
        // The shield list is hidden for this config and account.
        assertEquals(View.GONE, setting.shieldList.getVisibility());

        // Progress 51 is expected to give a window brightness of 51 / 255 = 0.2.
        setting.brightness.setProgress(51);
        assertEquals(0.2f, setting.getWindow().getAttributes().screenBrightness, 0.001f);
        setting.wifiload.setChecked(true);
        // Checking the switch persists the no-picture flag in SpfManager at once.
        assertTrue(SpfManager.getInstance(setting).getBoolean("noPicture", false));

        tap(setting, R.id.check_version);
        // The stub server reports no newer version, so only this toast is expected.
        waitForToast("已经是最新版本了！");

        tap(setting, R.id.clear);
        confirm("确定");
        // The loading dialog is open right after confirming, then the test polls until clearing
        // closes it and the size label is rewritten.
        assertTrue(setting.loadingDialog.getDialog().isShowing());
        waitFor(() -> !setting.loadingDialog.getDialog().isShowing());
        assertTrue(setting.cacheSize.getText().toString().startsWith("缓存大小："));

        tap(setting, R.id.unlogin);
        confirm("确定");
        // Logout shows its toast synchronously, removes both the token and login keys from Hawk,
        // and finishes the screen.
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(Hawk.contains("token"));
        assertFalse(Hawk.contains("login"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void cancellingTheAccountNeedsTheAgreementAndACodeAndLogsOut() throws Exception {
        tap(setting, R.id.cancel);
        UserCancelTipActivity tip = openNext(UserCancelTipActivity.class);
        // The agreement screen puts its WebView as the first child of webLayout; its URL is
        // fetched to check the notice text the server serves.
        String notice = shadowOf((WebView) tip.webLayout.getChildAt(0)).getLastLoadedUrl();
        try (Response page = EasyHttp.getOkHttpClient().newCall(new Request.Builder().url(notice).build()).execute()) {
            assertTrue(page.body().string().contains("注销需用账号绑定的手机号接收验证码确认。"));
        }
        // Commit stays disabled until the agreement box is checked.
        assertFalse(tip.commitBtn.isEnabled());
        tip.userRule.setChecked(true);
        tap(tip, R.id.commit_btn);
        UserCancelActivity cancel = openNext(UserCancelActivity.class);
        // The phone number is filled from the saved login and cannot be edited.
        assertEquals("13812345678", cancel.phone.getText().toString());
        assertFalse(cancel.phone.isEnabled());

        tap(cancel, R.id.code_btn);
        // The server records the code it sends, so the test polls until one exists for the number.
        waitFor(() -> server.lastCode("13812345678") != null);
        // Picks a code that must differ from the real one: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        type(cancel, R.id.code, "000000".equals(server.lastCode("13812345678")) ? "111111" : "000000");
        tap(cancel, R.id.commit_btn);
        waitForToast("验证码错误或已失效");
        // A rejected code leaves the local token in place.
        assertTrue(Hawk.contains("token"));

        type(cancel, R.id.code, server.lastCode("13812345678"));
        tap(cancel, R.id.commit_btn);
        waitFor(cancel::isFinishing);
        // After a correct code the server no longer returns the account, Hawk loses the token,
        // both cancel screens finish, and settings hides its logout and cancel buttons.
        assertNull(server.account("13812345678"));
        assertFalse(Hawk.contains("token"));
        assertTrue(tip.isFinishing());
        assertEquals(View.GONE, setting.unlogin.getVisibility());
        assertEquals(View.GONE, setting.cancel.getVisibility());
    }
}
