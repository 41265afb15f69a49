/*
 * Tests the friend list shown in the first tab of the test_user route. The list comes from the
 * stub server for the invite code stored before opening. With HC1001 it loads 12 invited friends
 * in pages of 10, showing masked phones and join times; a synthetic upward drag loads the next
 * page, and a further drag only toasts. With HC9999 it shows the empty state and a count of 0.
 */
package com.elledor.webtv.module_user.test;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.share.FriendListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static com.elledor.webtv.module_user.login.LoginTestSteps.openNext;
import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

/** The friend list pages of /user/test_user: the friends invited with the user's code, page by page. */
@RunWith(RobolectricTestRunner.class)
public class TestUserActivityTest {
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

    private FriendListFragment openFirstTab(String inviteCode) {
        // The fragment asks for friends by this stored code, so it must be set before the route
        // opens the screen.
        CommonUtils.getInstance().put("inviteCode", inviteCode);
        RouterManager.navigateTo("/user/test_user");
        TestUserActivity screen = openNext(TestUserActivity.class);
        assertEquals("已报名活动", screen.act_tablayout.getTitleView(0).getText().toString());
        assertEquals("已收藏活动", screen.act_tablayout.getTitleView(1).getText().toString());
        // The first element of the screen's fragments list backs tab 0 and is cast to
        // FriendListFragment.
        return (FriendListFragment) screen.fragments.get(0);
    }

    @Test
    public void listsTheInvitedFriendsWithMaskedPhonesAPageAtATime() throws Exception {
        FriendListFragment friends = openFirstTab("HC1001");
        // The first page holds 10 of the 12 friends, while the header already shows the total of
        // 12.
        waitFor(() -> friends.shareUsers.size() == 10);
        assertEquals("你已经邀请了12位好友", friends.friendNum.getText().toString());
        shownText(friends.recyclerView, "小林");
        shownText(friends.recyclerView, "139****0001");
        shownText(friends.recyclerView, "2026-12-01 10:00:00");

        pullUp(friends.refresh);
        // The second page adds the remaining 2, making 12.
        waitFor(() -> friends.shareUsers.size() == 12);
        assertEquals("何静", friends.shareUsers.get(11).getNickName());
        pullUp(friends.refresh);
        // Once all 12 are loaded, another pull only toasts and adds no rows, so the adapter still
        // holds 12.
        waitFor(() -> ShadowToast.showedToast("没有更多啦！"));
        assertEquals(12, friends.adapter.getItemCount());
    }

    @Test
    public void nobodyInvitedShowsTheEmptyState() throws Exception {
        FriendListFragment friends = openFirstTab("HC9999");
        // With no friends, the loading layout switches to its empty message.
        waitFor(() -> isShown(friends.mLoadingLayout, "暂无内容"));
        assertEquals("你已经邀请了0位好友", friends.friendNum.getText().toString());
    }

    /**
     * Turns shownText's AssertionError into false so the check can be polled by waitFor.
     */
    private static boolean isShown(View root, String text) {
        try {
            shownText(root, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * Sends down at y 400, move to y 100, then up over 100 ms: an upward drag of 300 px that the
     * refresh layout treats as a load-more pull.
     */
    private static void pullUp(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
