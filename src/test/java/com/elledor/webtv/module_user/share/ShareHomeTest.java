/*
 * Tests the invite-friends screen, reached by running HomeActivity with deep-link type 21 and
 * picking the ShareHome intent out of the activities it starts. logIn and openFromHome are reused
 * by the other share tests. The tests check the code, the tab titles and copying to the clipboard.
 * They also share to a registered WeChat activity and by SMS, and open face to face from the
 * invitation sheet. tearDown closes windows before stopping the server.
 */
package com.elledor.webtv.module_user.share;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elledor.module_home.home.HomeActivity;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.module_user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static com.elledor.webtv.module_user.login.LoginTestSteps.openNext;
import static com.elledor.webtv.module_user.login.LoginTestSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.closeWindows;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;

/** Invite friends, opened by the home screen's deep link type 21 for the user the login saved. */
@RunWith(RobolectricTestRunner.class)
public class ShareHomeTest {
    /**
     * The link every share path must carry; its inviteCode parameter matches the code logIn
     * stores.
     */
    static final String INVITE_LINK = "http://wxshare.example/inviteStep/invite.html?inviteCode=HC1001";
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        logIn();
    }

    @After
    public void tearDown() {
        // Windows opened by the share screens are closed before the server goes away.
        closeWindows();
        server.stop();
    }

    /** The values the login saves for the stand-in server's user 13812345678. */
    static void logIn() {
        // Values go straight into CommonUtils, so no login request is made; HC1001 is the code
        // each share test expects to see back.
        CommonUtils.getInstance().put("loginToken", "token-13812345678");
        CommonUtils.getInstance().put("nickName", "138****5678");
        CommonUtils.getInstance().put("headicon", "http://img.appserver.example/images/head_13812345678.png");
        CommonUtils.getInstance().put("inviteCode", "HC1001");
    }

    static ShareHome openFromHome() {
        // HomeActivity reads these static fields on setup and routes to ShareHome for type 21.
        PathConfigConstant.jumpType = "21";
        PathConfigConstant.jumpId = "1";
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent next;
        // Skips other activities that home starts during setup; an intent with no component counts
        // as a non-match.
        do {
            next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!ShareHome.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        // ShareHome is built from the intent home produced, so it gets the extras the deep link
        // set.
        return Robolectric.buildActivity(ShareHome.class, next).setup().get();
    }

    @Test
    public void showsTheInvitationCodeThatCopyPutsOnTheClipboard() {
        ShareHome share = openFromHome();
        assertEquals("HC1001", share.share_code.getText().toString());
        assertEquals("邀请攻略", share.tablayout.getTitleView(0).getText().toString());
        assertEquals("我的好友", share.tablayout.getTitleView(1).getText().toString());

        tap(share, R.id.share_code_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare code as the first clip item and toasts success.
        assertEquals("HC1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("复制成功！"));
    }

    @Test
    public void sharesTheInvitationLinkToWeChatAndBySmsAndTheSheetLeadsFaceToFace() throws Exception {
        // Registers an activity under the WeChat package that accepts text/plain ACTION_SEND, so
        // the share button finds an installed target.
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weChat, send);
        ShareHome share = openFromHome();

        tap(share, R.id.share_wechat);
        // The share is sent with the WeChat package set and the invite text plus the link as
        // EXTRA_TEXT.
        Intent shared = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mm", shared.getPackage());
        assertEquals("邀请你加入幻彩 " + INVITE_LINK, shared.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(ShadowToast.showedToast("分享成功！"));

        tap(share, R.id.share_message);
        Intent sms = shadowOf(share).getNextStartedActivity();
        // SMS goes to an empty smsto: address, and the body ends with the code and the link.
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith("邀请码HC1001：" + INVITE_LINK));

        tap(share, R.id.nowInvitation);
        // The invitation button opens a sheet; choosing face to face dismisses it before
        // ShareFacingtwo starts.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.share_facingtwo).performClick();
        assertTrue(!sheet.isShowing());
        ShareFacingtwo facing = openNext(ShareFacingtwo.class);
        assertEquals("HC1001", facing.share_code.getText().toString());
    }
}
