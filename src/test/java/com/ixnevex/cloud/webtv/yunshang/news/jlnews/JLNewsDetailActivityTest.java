/*
 * Opens the news detail screen through its jl_news router key with an id the stub server knows. It
 * checks what the screen shows for a common article, a video article and an article that points
 * outside. open routes with the id, takes the intent the router recorded on the application and
 * builds the activity from it. It then waits until originWriter has text, so the checks run after
 * the loaded detail has filled the screen. The share board's text-size choice is checked through
 * the stored preference and the WebView's zoom.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.chenenyu.router.Router;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class JLNewsDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // the config's least count of reads to show
        AppContext.getApp().getConfData().put("minPlay", 100);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JLNewsDetailActivity open(String id) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // Under Robolectric, go() only records the start on the application. The test takes that
        // intent back and builds the activity from it itself.
        Router.build("jl_news").with(bundle).go(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JLNewsDetailActivity page = Robolectric.buildActivity(JLNewsDetailActivity.class, started).setup().get();
        waitFor(() -> page.originWriter.getText().length() > 0);
        return page;
    }

    @Test
    public void commonNewsShowsItsBodyAndTheFontSizeChosenFromTheShareBoard() throws Exception {
        JLNewsDetailActivity page = open("1");
        View root = page.getWindow().getDecorView();
        shownText(root, "全省秋粮收购进度过半");
        shownText(root, "各地粮库敞开收购");
        shownText(root, "省内要闻");
        shownText(root, "2026-12-01 08:00");
        shownText(root, "1.3万");
        // The body HTML given to the WebView must carry the max-width rule and must not contain
        // the title marker string. The html itself is the failure message, so a failing run shows
        // what was loaded.
        String html = shadowOf(page.webview).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("max-width:100%") && !html.contains("原标题"));

        // The more item opens the share board dialog. Its text-size entry opens a second dialog,
        // so getLatestDialog on the next line finds the size buttons.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.more));
        ShadowDialog.getLatestDialog().findViewById(R.id.board_textsize).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.textsize_lv5)).performClick();
        // The fifth size button must store index 4 under fontSize (2 is only the fallback for an
        // unset key) and set the WebView text zoom to 200.
        assertEquals(4, SpfManager.getInstance(page).getInt("fontSize", 2));
        assertEquals(200, page.webview.getSettings().getTextZoom());
    }

    @Test
    public void videoNewsPlaysAboveItsBodyAndOutsideNewsOpensItsLink() throws Exception {
        JLNewsDetailActivity video = open("2");
        assertEquals(View.VISIBLE, video.videoPlayer.getVisibility());
        shownText(video.getWindow().getDecorView(), "冬季旅游季启幕");

        JLNewsDetailActivity outside = open("3");
        assertEquals("政务服务网上办", outside.toolbarTitle.getText().toString());
        assertEquals(View.GONE, outside.webview.getVisibility());
        // For an outside article the built-in webview is hidden, and the link loads in a WebView
        // added as the last child of webLayout, which is why the last child is read.
        WebView web = (WebView) outside.webLayout.getChildAt(outside.webLayout.getChildCount() - 1);
        assertEquals("http://gov.portal.example/service/index.html", shadowOf(web).getLastLoadedUrl());
    }
}
