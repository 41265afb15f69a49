/*
 * Checks the common-questions screen reached through the router. The web view stays hidden until
 * its client reports the page finished, and the URL it was given is fetched over OkHttp to prove
 * the stub server serves the expected question text. Pressing back finishes the screen. The server
 * is started in the test body, and tearDown stops it.
 */
package com.elledor.webtv.module_user.problem;

import android.view.View;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;

import org.junit.After;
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

@RunWith(RobolectricTestRunner.class)
public class ProblemActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        // Stops the stub server that the test body started.
        server.stop();
    }

    @Test
    public void showsTheCommonQuestionsPageOnceItHasLoaded() throws Exception {
        server = startServer();
        initRouterForThisTest();
        RouterManager.navigateTo("/users/commonProblem");
        ProblemActivity screen = openNext(ProblemActivity.class);

        ShadowWebView web = shadowOf(screen.webView);
        String url = web.getLastLoadedUrl();
        // Before any page-finished callback, the screen keeps its web view GONE.
        assertEquals(View.GONE, screen.webView.getVisibility());
        // Robolectric's WebView loads nothing; the page it was given is the server's.
        try (Response page = EasyHttp.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The body is read inside try-with-resources so the OkHttp response is closed after
            // the text check.
            assertTrue(page.body().string().contains("忘记密码怎么办？"));
        }
        // Robolectric never fires this callback on its own, so the test calls the screen's client
        // directly; after it, the view must be VISIBLE.
        web.getWebViewClient().onPageFinished(screen.webView, url);
        assertEquals(View.VISIBLE, screen.webView.getVisibility());

        // The back control finishes the activity rather than navigating elsewhere.
        tap(screen, R.id.back);
        assertTrue(screen.isFinishing());
    }
}
