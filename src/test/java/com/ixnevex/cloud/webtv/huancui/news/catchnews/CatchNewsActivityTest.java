/*
 * Opens the reader-submitted news page through the router with a stub server behind it. One test
 * checks the article body, the comment paging and posting a comment as a logged-in user. The other
 * checks that sharing asks for storage permission before the share board appears. Each test starts
 * its own server in setUp and stops it in tearDown. The page's views are read directly through the
 * activity's fields.
 */
package com.ixnevex.cloud.webtv.huancui.news.catchnews;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.ixnevex.cloud.webtv.huancui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class CatchNewsActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheBodyWithFittedImagesPagesTheCommentsAndPostsOne() throws Exception {
        // The token, user name and nick name are stored before the page is built, so posting later
        // counts as logged in and the new row can show the nick name.
        CommonUtils.getInstance().put("loginToken", "token-13812345678");
        CommonUtils.getInstance().put("userName", "13812345678");
        CommonUtils.getInstance().put("nickName", "小林");
        Bundle bundle = new Bundle();
        bundle.putString("id", "C01");
        RouterManager.navigateWithBundle("/news/catch", bundle);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CatchNewsActivity page = Robolectric.buildActivity(CatchNewsActivity.class, started).setup().get();

        // Waiting for the first ten comments also means the detail request has finished, so the
        // title, count and body can be checked without further waits.
        waitFor(() -> page.commentLv.getAdapter().getCount() == 10);
        assertEquals("市民随手拍：新修的滨河步道亮灯了", page.title.getText().toString());
        assertEquals("12条", page.usercommentCount.getText().toString());
        String body = shadowOf(page.catchWeb).getLastLoadDataWithBaseURL().data;
        // The assertion message is the body itself, so a failure prints the HTML actually loaded.
        // The check is that the body's images were given full width and automatic height.
        assertTrue(body, body.contains("width=\"100%\"") && body.contains("height=\"auto\""));
        // The detail must be fetched exactly once while the page opens.
        assertEquals(1, server.catchHits("C01"));

        // at the bottom of the page the footer loads the next ten
        page.mScrollView.scrollTo(0, page.mScrollView.getChildAt(0).getHeight() - page.mScrollView.getHeight());
        long now = SystemClock.uptimeMillis();
        // A move event is passed straight to the scroll view's touch listener, so the page sees a
        // gesture at the bottom before loadMore is called.
        shadowOf(page.mScrollView).getOnTouchListener().onTouch(page.mScrollView, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, 5, 0));
        page.catchRefresh.loadMore();
        // Ten shown plus the two remaining of the twelve comments gives 12.
        waitFor(() -> page.commentLv.getAdapter().getCount() == 12);

        page.commentEdit.getSendView().setText("晚上散步很舒服");
        page.commentEdit.findViewById(R.id.comment_send_tv).performClick();
        waitFor(() -> "发送评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the list goes back to its first page of ten. The total rises
        // from 12 to 13, and the new comment shows first with the stored nick name.
        waitFor(() -> page.commentLv.getAdapter().getCount() == 10);
        assertEquals("13条", page.usercommentCount.getText().toString());
        shownText(page.commentLv.getAdapter().getView(0, null, page.commentLv), "晚上散步很舒服");
        shownText(page.commentLv.getAdapter().getView(0, null, page.commentLv), "小林");
    }

    @Test
    public void sharesThroughTheShareBoardOnceStorageIsAllowed() throws Exception {
        // No login is stored here. The share path needs only the page to be loaded.
        Bundle bundle = new Bundle();
        bundle.putString("id", "C01");
        RouterManager.navigateWithBundle("/news/catch", bundle);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CatchNewsActivity page = Robolectric.buildActivity(CatchNewsActivity.class, started).setup().get();
        waitFor(() -> page.commentLv.getAdapter().getCount() == 10);

        page.commentEdit.findViewById(R.id.include_comment_share_ll).performClick();
        // The first tap only requests WRITE_EXTERNAL_STORAGE, and nothing is shown yet.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant, the same tap goes on to build the share dialog.
        page.commentEdit.findViewById(R.id.include_comment_share_ll).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // WeChat is not installed here, so the share fails as U-Share reports it
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
    }
}
