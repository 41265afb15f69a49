/*
 * Tests the edit-profile screen, opened by tapping the profile row in settings for a logged-in
 * stub-server account. One test walks the commit checks (no change, bad email), picks a sex from
 * the dialog and saves sex and email, then reads them back from the server record and Hawk. The
 * other supplies a PNG as the picked head icon through a GET_CONTENT result, waits for the upload,
 * and checks that the commit saves the new logo URL and the chosen sex together.
 */
package com.elledor.webtv.module_user.setting.userinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.setting.SettingActivity;
import com.elledor.webtv.module_user.util.LoginUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

import static com.elledor.webtv.module_user.login.LoginTestSteps.openNext;
import static com.elledor.webtv.module_user.login.LoginTestSteps.tap;
import static com.elledor.webtv.module_user.login.LoginTestSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private StubServer server;
    private UserInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        initRouterForThisTest();
        Hawk.deleteAll();
        // An empty tab menu list is enough config for settings to open.
        Hawk.put("config", new Gson().fromJson("{\"tabMenus\":[]}", AppConfigBean.class));
        LoginUtils.saveLoginInfo(new Gson().fromJson(server.account("13812345678"), UserInfoBean.class), "accountLogin");
        RouterManager.navigateTo("/users/setting");
        SettingActivity setting = openNext(SettingActivity.class);
        tap(setting, R.id.user_my_home);
        // The tap does not start the next activity synchronously, so the test polls with peek,
        // which leaves the intent queued for openNext to take.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        screen = openNext(UserInfoActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void checksTheEmailThenSavesSexAndEmailOnTheServer() throws Exception {
        assertEquals("编辑资料", screen.title.getText().toString());
        // Sex starts as the not-disclosed option, and the stored email appears as the field hint,
        // not its text.
        assertEquals("保密", screen.mSexTv.getText().toString());
        assertEquals("reader@huancui.example", screen.mEmail.getHint().toString());

        tap(screen, R.id.commit);
        // Committing with nothing changed only toasts and makes no request.
        assertEquals("请选择您要修改的信息！", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.email, "reader.huancui.example");
        tap(screen, R.id.commit);
        // An address without an at sign is rejected locally with the format toast.
        assertEquals("邮箱格式不正确！", ShadowToast.getTextOfLatestToast());

        tap(screen, R.id.sex_layout);
        // Confirming the dialog without choosing an item leaves the sex label unchanged; the main
        // looper is idled so the dialog's click runs before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保密", screen.mSexTv.getText().toString());
        tap(screen, R.id.sex_layout);
        AlertDialog sexes = ShadowAlertDialog.getLatestAlertDialog();
        // List position 1 is the female option; the server stores it as "F".
        sexes.getListView().performItemClick(null, 1, 1);
        sexes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("女", screen.mSexTv.getText().toString());
        type(screen, R.id.email, "reader2@huancui.example");
        tap(screen, R.id.commit);
        // A successful save finishes the screen, so the test polls for that before reading the
        // server.
        waitFor(screen::isFinishing);

        assertEquals("信息修改成功！", ShadowToast.getTextOfLatestToast());
        JsonObject account = server.account("13812345678");
        assertEquals("F", account.get("sex").getAsString());
        assertEquals("reader2@huancui.example", account.get("email").getAsString());
        // The saved login in Hawk is updated with the new email, not only the server.
        assertEquals("reader2@huancui.example", Hawk.<UserInfoBean>get("login").getEmail());
    }

    @Test
    public void uploadsThePickedPictureAsTheNewHeadIconWithTheSexChosenBeside() throws Exception {
        // Writes an 80 by 80 blue PNG into the app cache to act as the picked image.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        tap(screen, R.id.head_icon);
        // Tapping the head icon starts a GET_CONTENT request for a result instead of opening a
        // screen directly.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Feeds the file URI back as a RESULT_OK result, as a picker would.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // isIconUpdate turns true once the picture has been handled, and only then is the sex
        // chosen.
        waitFor(() -> screen.isIconUpdate);
        tap(screen, R.id.sex_layout);
        AlertDialog sexes = ShadowAlertDialog.getLatestAlertDialog();
        // Position 0 is the male option, saved as "M".
        sexes.getListView().performItemClick(null, 0, 0);
        sexes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        tap(screen, R.id.commit);
        waitFor(screen::isFinishing);
        // the sex chosen with the picture is saved too
        assertEquals("M", server.account("13812345678").get("sex").getAsString());
        String logo = server.account("13812345678").get("logo").getAsString();
        // The server names the uploaded head after the account id U1001, and the same URL is
        // copied into the saved login.
        assertTrue(logo.startsWith("http://img.appserver.example/images/head_U1001_"));
        assertEquals(logo, Hawk.<UserInfoBean>get("login").getLogo());
    }
}
