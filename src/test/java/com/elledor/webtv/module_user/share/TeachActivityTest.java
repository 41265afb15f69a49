/*
 * Checks the invitation how-to page reached from the invite-friends screen: its step button opens
 * TeachActivity. The test fetches the URL the web view was given to confirm the server's page
 * text, and checks that the view stays hidden until page finished is called by hand. It then
 * checks that back finishes the screen.
 */
package com.elledor.webtv.module_user.share;

import android.view.View;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.module_user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.Request;
import okhttp3.Response;
import server.StubServer;

import static com.elledor.webtv.module_user.login.LoginTestSteps.openNext;
import static com.elledor.webtv.module_user.login.LoginTestSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;

/** The how-to page of the invitation opens the detailed steps. */
@RunWith(RobolectricTestRunner.class)
public class TeachActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        ShareHomeTest.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theStepButtonOpensTheStepsPage() throws Exception {
        // openFromHome needs the login values from setUp, because ShareHome reads them.
        tap(ShareHomeTest.openFromHome(), R.id.teach_4_step);
        TeachActivity teach = openNext(TeachActivity.class);

        ShadowWebView web = shadowOf(teach.webview);
        // Only the URL is recorded, because Robolectric's WebView does not load it.
        String url = web.getLastLoadedUrl();
        // Robolectric's WebView loads nothing; the page it was given is the server's.
        try (Response page = EasyHttp.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("注册时填写你的邀请码"));
        }
        assertEquals(View.GONE, teach.webview.getVisibility());
        // Calls the client's page-finished callback by hand, after which the screen shows the web
        // view.
        web.getWebViewClient().onPageFinished(teach.webview, url);
        assertEquals(View.VISIBLE, teach.webview.getVisibility());

        // Back finishes TeachActivity.
        tap(teach, R.id.back);
        assertTrue(teach.isFinishing());
    }
}
