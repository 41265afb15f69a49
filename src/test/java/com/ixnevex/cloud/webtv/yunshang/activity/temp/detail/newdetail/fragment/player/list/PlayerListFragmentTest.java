/*
 * Hosts the player list fragment in an empty activity with a stub server behind it. One test
 * covers sorting, searching, voting before and after login, clearing the search, and opening a
 * player. It then drives the player detail screen through its own vote, share and back. name()
 * lays the list out at a fixed size so a row's view exists before its name is read.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.webtv.module_user.login.NewLoginActivity;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class PlayerListFragmentTest {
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

    /**
     * The RecyclerView only creates views for rows it has laid out, so the list is measured
     * exactly at 1080 by 4000 and laid out first. Without this, findViewByPosition returns null.
     */
    private static String name(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((android.widget.TextView) list.getLayoutManager().findViewByPosition(row).findViewById(R.id.player_name)).getText().toString();
    }

    @Test
    public void playersSortedSearchedVotedForAfterLoginAndOpened() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The values 5, 73 and 500 passed here are the numbers the header is then checked for.
        PlayerListFragment page = PlayerListFragment.newInstance(88, 500L, 5, 73, ActivityConstant.VOTE_ON, ActivityConstant.STATUS_PROCESSING);
        // commitNow attaches the fragment synchronously, so its view and list exist as soon as
        // this line returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> page.mPlayerListRecyle.getAdapter().getItemCount() == 5);
        shownText(page.getView(), "5");
        shownText(page.getView(), "73");
        shownText(page.getView(), "500");
        assertEquals("王芳", name(page.mPlayerListRecyle, 0));

        // Tapping the sort icon reloads the list in another order, and the wait holds until 陈静 is
        // first.
        page.sortimg.performClick();
        waitFor(() -> "陈静".equals(name(page.mPlayerListRecyle, 0)));

        page.edit_search.setText("刘洋");
        page.getView().findViewById(R.id.search).performClick();
        // The search narrows the five players to one.
        waitFor(() -> page.mPlayerListRecyle.getAdapter().getItemCount() == 1);
        assertEquals("刘洋", name(page.mPlayerListRecyle, 0));

        // logged out: the vote goes to the login screen
        View vote = page.mPlayerListRecyle.getLayoutManager().findViewByPosition(0).findViewById(R.id.player_vote_btn);
        vote.performClick();
        // Logged out, the vote starts the login screen instead of sending a vote.
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());

        // Logging in needs both the Hawk login key and the config's userName. The same button is
        // clicked again after setting them.
        Hawk.put("login", "13800000001");
        AppContext.getApp().getConfData().put("userName", "13800000001");
        vote.performClick();
        waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        // The header total goes from 73 to 74, and the row's own tally shows 22 votes.
        shownText(page.getView(), "74");
        shownText(page.getView(), "22票");
        vote.performClick();
        // A second vote for the same player is refused with its own toast.
        waitFor(() -> "您已为该选手投过票".equals(ShadowToast.getTextOfLatestToast()));

        // clearing the search brings the whole list back; a tap opens the player's detail
        page.edit_search.setText("");
        // Read without waiting, so clearing the search text restores all five rows at once. The
        // sorted order still holds, with 陈静 first.
        assertEquals(5, page.mPlayerListRecyle.getAdapter().getItemCount());
        assertEquals("陈静", name(page.mPlayerListRecyle, 0));
        page.mPlayerListRecyle.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the player's id, 105 for 陈静.
        assertEquals(105, detail.getIntExtra("playerId", 0));

        PlayerDetailActivity screen = Robolectric.buildActivity(PlayerDetailActivity.class, detail).setup().get();
        // Runs main-looper work due within 600 ms before the wait begins.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> screen.findViewById(R.id.pic_works).getVisibility() == View.VISIBLE);
        View root = screen.getWindow().getDecorView();
        shownText(root, "3");
        shownText(root, "5");
        shownText(root, "参赛宣言：陈静的参赛宣言");
        shownText(root, "陈静的摄影作品");
        shownText(root, "陈静的视频作品");
        screen.findViewById(R.id.player_vote).performClick();
        waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        // The player's count on this screen rises from 3 to 4 after the vote.
        shownText(root, "4");
        screen.findViewById(R.id.share).performClick();
        // The share button opens a dialog rather than starting another screen.
        assertEquals(true, org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.back).performClick();
        // ButterKnife takes clicks again once the main looper runs
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Leaving through the back button sets result code 555 for the caller.
        assertEquals(555, shadowOf(screen).getResultCode());
    }
}
