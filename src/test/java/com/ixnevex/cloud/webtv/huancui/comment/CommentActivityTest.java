/*
 * Drives the comment screen through the app router, with a local stub server behind it. It checks
 * the first page, posting as a logged-in user, paging by refresh and load-more, and the logged-out
 * send path. Before each test, setUp resets the router, starts the server and writes the shared
 * CommonUtils settings, and tearDown stops the server. open() and send() are the steps both tests
 * share: open builds the activity from the intent the router started, and send types into the edit
 * bar and taps its send button.
 */
package com.ixnevex.cloud.webtv.huancui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.login.NewLoginActivity;
import com.ixnevex.cloud.webtv.huancui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // Written before any screen is built, because open() runs the activity's setup and the
        // screen asks for its comments during that setup.
        CommonUtils.getInstance().put("HttpCodeUrl", "http://cms.appserver.example/");
        // Clearing the token makes every test start logged out unless it stores a token itself, as
        // the first test does.
        CommonUtils.getInstance().put("loginToken", null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the comments as the article's comment button does. */
    private CommentActivity open() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "1002");
        bundle.putString("sectionId", "10");
        bundle.putString("title", "新公园开放");
        RouterManager.navigateWithBundle("/news/comment", bundle);
        // The router's start request is not carried out under Robolectric, so the intent it
        // produced is taken back from the application shadow. The activity is then built from that
        // intent and receives the same id, sectionId and title extras.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CommentActivity.class, started).setup().get();
    }

    private void send(CommentActivity page, String text) {
        page.commentEditbar.getSendView().setText(text);
        // The button is looked up by id inside the edit bar and clicked, so the send goes through
        // the same listener as a real tap.
        page.commentEditbar.findViewById(R.id.comment_send_tv).performClick();
    }

    @Test
    public void aLoggedInUserPostsCommentsAndPagesThroughThemByTheLastId() throws Exception {
        CommonUtils.getInstance().put("loginToken", "token-13812345678");
        CommonUtils.getInstance().put("nickName", "小林");
        CommentActivity page = open();
        // The comments load asynchronously, so the count label is polled rather than read once.
        waitFor(() -> "1条".equals(page.usercommentCount.getText().toString()));
        shownText(page.usercommentLv.getAdapter().getView(0, null, page.usercommentLv), "家门口就有公园了，点赞！");

        // Eleven posts plus the one comment already shown make twelve in all. One page holds ten,
        // so after a refresh the first page is full, and load-more must bring in the remaining
        // two.
        for (int i = 1; i <= 11; i++) {
            // Resetting before each post makes the wait below match this post's toast and not the
            // previous one.
            ShadowToast.reset();
            send(page, "评论" + i);
            waitFor(() -> "评论成功，正在审核中...".equals(ShadowToast.getTextOfLatestToast()));
        }
        page.commentRefresh.refresh();
        waitFor(() -> "10条".equals(page.usercommentCount.getText().toString()));
        View newest = page.usercommentLv.getAdapter().getView(0, null, page.usercommentLv);
        shownText(newest, "小林");
        shownText(newest, "评论11");

        // Load-more appends the page after the last id shown: ten rows plus the two left gives 12.
        // The older comment therefore ends up last, at index 11.
        page.commentRefresh.loadMore();
        waitFor(() -> "12条".equals(page.usercommentCount.getText().toString()));
        shownText(page.usercommentLv.getAdapter().getView(11, null, page.usercommentLv), "家门口就有公园了，点赞！");
    }

    @Test
    public void withoutLoginSendingOpensTheLoginScreen() throws Exception {
        CommentActivity page = open();
        waitFor(() -> "1条".equals(page.usercommentCount.getText().toString()));
        send(page, "我也想说");
        // Read right after the click without waiting, so the logged-out check and its toast happen
        // on the click itself.
        assertEquals("尚未登录或登录已失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
