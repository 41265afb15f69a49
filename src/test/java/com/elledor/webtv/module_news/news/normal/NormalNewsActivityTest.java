/*
 * Walks the article screen end to end. The app's launch path runs with a stored token so that the
 * user and the config load. The article is then opened by route and checked for its title, HTML
 * body, image script bridge, related news and comments. The test then posts a comment, praises the
 * article, reopens it to find the praise kept, and picks a text size from the menu board. The
 * server is started inside the test and stopped in tearDown.
 */
package com.elledor.webtv.module_news.news.normal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.MJavascriptInterface;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.ixnevex.cloud.webtv.huancui.splash.SplashActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class NormalNewsActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** A list row or the splash advert opens the article by its route with the news id. */
    private ActivityController<NormalNewsActivity> open(String id) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        RouterManager.navigateWithBundle("/news/normal", bundle);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The article screen is built from the intent the route recorded.
        ActivityController<NormalNewsActivity> controller = Robolectric.buildActivity(NormalNewsActivity.class, intent).setup();
        // The screen counts as loaded once newsBean is set and the comment layout is visible; 0 is
        // View.VISIBLE.
        waitFor(() -> controller.get().newsBean != null && controller.get().commentLayout.getVisibility() == 0);
        return controller;
    }

    @Test
    public void showsTheArticleTakesACommentKeepsThePraiseAndSizesTheText() throws Exception {
        server = startServer();
        initRouterForThisTest();
        // The app's start with a stored login: the config (comments shown at once) and the user.
        Hawk.put("token", "token-13812345678");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The intent the second splash instance starts is what MainActivity is then built from.
        Intent main = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Both values arrive from server replies, so the test polls before opening the article.
        waitFor(() -> CommonUtils.getInstance().getUserName() != null && "0".equals(CommonUtils.getInstance().getCommentCheck()));

        ActivityController<NormalNewsActivity> controller = open("1001");
        NormalNewsActivity article = controller.get();
        assertEquals("幻彩新闻客户端全新上线", article.title.getText().toString());
        // The shadow web view keeps the HTML last passed to loadDataWithBaseURL. Passing html as
        // the assertion message prints it if the check fails.
        String html = shadowOf(article.webview).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("幻彩新闻客户端今天全新上线") && html.contains("max-width:100%"));
        // The web view must have the script bridge registered under the name "imagelistener".
        assertTrue(shadowOf(article.webview).getJavascriptInterface("imagelistener") instanceof MJavascriptInterface);
        assertEquals(3, article.newsList.size());
        assertEquals(0, article.comments.size());

        // Tapping write opens the input, the text is set, then send posts it.
        article.bottombar.findViewById(R.id.editbar_write).performClick();
        ((EditText) article.bottombar.findViewById(R.id.editbar_input)).setText("期待更多本地新闻");
        article.bottombar.findViewById(R.id.editbar_send).performClick();
        waitFor(() -> article.comments.size() == 1);
        assertEquals("期待更多本地新闻", article.comments.get(0).getContent());
        // The commenter is the logged-in phone 13812345678, shown with its middle four digits
        // masked: 138****5678.
        assertEquals("138****5678", article.comments.get(0).getCommentuser());

        article.praiseLayout.performClick();
        // The praise is stored in Hawk under the news id, so the test waits for key "1001" to
        // exist.
        waitFor(() -> Hawk.contains("1001"));
        assertEquals("13人喜欢", article.praiseNum.getText().toString());
        // The first screen is torn down completely, so the reopened screen's count and its grey
        // #9E9E9E colour must come from kept state.
        controller.pause().stop().destroy();
        NormalNewsActivity again = open("1001").get();
        assertEquals("13人喜欢", again.praiseNum.getText().toString());
        assertEquals(Color.parseColor("#9E9E9E"), again.praiseNum.getCurrentTextColor());

        // The menu's board offers the text size; the fifth level doubles the body's text.
        shadowOf(again).clickMenuItem(R.id.more);
        ShadowDialog.getLatestDialog().findViewById(R.id.board_textsize).performClick();
        Dialog sizes = ShadowDialog.getLatestDialog();
        sizes.findViewById(R.id.textsize_lv5).performClick();
        // A text zoom of 200 is double the default of 100.
        assertEquals(200, again.webview.getSettings().getTextZoom());
        // Picking a level also closes the size dialog.
        assertTrue(!sizes.isShowing());
    }
}
