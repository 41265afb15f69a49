/*
 * Checks the face-to-face invitation screen, reached from the invite-friends screen that the home
 * deep link opens. After the share login values are stored, it reads the masked name and invite
 * code, decodes the displayed QR bitmap with ZXing, and expects exactly the invitation link. It
 * then fetches that link over OkHttp to confirm the landing page names the same code.
 */
package com.elledor.webtv.module_user.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.module_user.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;
import server.StubServer;

import static com.elledor.webtv.module_user.login.LoginTestSteps.openNext;
import static com.elledor.webtv.module_user.login.LoginTestSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;

/** Face to face, opened by the invitation's button: the QR code a friend scans. */
@RunWith(RobolectricTestRunner.class)
public class ShareFacingtwoTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The router is set up before the server starts, and logIn then writes the values the
        // share screens read.
        initRouterForThisTest();
        server = startServer();
        ShareHomeTest.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theQrCodeIsTheInvitationLinkWithTheUsersCode() throws Exception {
        tap(ShareHomeTest.openFromHome(), R.id.share_facinttow);
        ShareFacingtwo facing = openNext(ShareFacingtwo.class);
        // The name shown is the masked nickname that logIn stored.
        assertEquals("138****5678", facing.username.getText().toString());
        assertEquals("立刻扫码，我在幻彩等你", facing.describe2.getText().toString());
        assertEquals("HC1001", facing.share_code.getText().toString());

        // Copies the QR drawable's pixels into an ARGB int array for ZXing to read.
        Bitmap qr = ((BitmapDrawable) facing.qrimg.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the pixels into black and white before QRCodeReader decodes them;
        // decode throws if no code is found, which fails the test.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(ShareHomeTest.INVITE_LINK, link);
        // the page a friend opens from it names the code to register with
        try (Response page = EasyHttp.getOkHttpClient().newCall(new Request.Builder().url(link).build()).execute()) {
            // The page at the link must name the same invite code HC1001.
            assertTrue(page.body().string().contains("注册时填写邀请码 HC1001"));
        }
    }
}
