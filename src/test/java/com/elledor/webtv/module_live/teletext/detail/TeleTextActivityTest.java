/*
 * Opens TeleTextActivity through its route with an id and checks what it builds from the detail
 * the local server returns. This covers the tabs and their fragments, the person and praise
 * counts, and for a preview the reminder that a guest keeps in Hawk storage. open keeps the
 * ActivityController so that tearDown can take the page through pause, stop and destroy before
 * stopping the server.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_live.teletext.chatroom.TeleTextCommentFragment;
import com.elledor.webtv.module_live.teletext.content.TeleTextLiveFragment;
import com.elledor.webtv.module_live.teletext.summary.TeleTextSummaryFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

/** The teletext detail opened by its route with an id: tabs from the detail, praise, and the preview's reminder. */
@RunWith(RobolectricTestRunner.class)
public class TeleTextActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * Set by open; tearDown depends on it, so every test must call open.
     */
    private ActivityController<TeleTextActivity> controller;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // With no login token the user is a guest, which is the case the reminder test relies on.
        CommonUtils.getInstance().put("loginToken", null);
    }

    @After
    public void tearDown() {
        // the chat room leaves the IM client and the bus only when its page is destroyed
        controller.pause().stop().destroy();
        server.stop();
    }

    private TeleTextActivity open(String id) throws Exception {
        ARouter.getInstance().build("/live/teletextDetail").withString("id", id).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(TeleTextActivity.class, intent).setup();
        TeleTextActivity detail = controller.get();
        // teleText is set once the detail response is handled, so waiting on it means the tabs and
        // counts are filled in.
        waitFor(() -> detail.teleText != null);
        return detail;
    }

    @Test
    public void theDetailShowsItsTabsFilledFromTheServerAndCountsPraise() throws Exception {
        TeleTextActivity detail = open("501");
        // Detail 501 yields four tabs, in the order link, live, interaction, summary.
        assertEquals(4, detail.tabLayout.getTabCount());
        String[] titles = {"链接", "直播", "互动", "介绍"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], detail.tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals(4, detail.pageAdapter.getCount());
        // Each tab fragment loads its own first page of ten once the detail is in.
        waitFor(() -> detail.liveFragment.items.size() == 10);
        TeleTextCommentFragment chat = (TeleTextCommentFragment) detail.commentFragment;
        waitFor(() -> chat.messageBeans.size() == 10);
        // Index 3 is the summary tab, so fragments follows the tab order.
        TeleTextSummaryFragment summary = (TeleTextSummaryFragment) detail.fragments.get(3);
        assertEquals("两会开幕式全程图文直播。", summary.summaryText.getText().toString());
        assertEquals("3200", detail.personNum.getText().toString());
        assertEquals("88", detail.praiseNum.getText().toString());

        detail.memberSendGood.performClick();
        // One praise click raises the count from 88 to 89 once the server answers.
        waitFor(() -> "89".equals(detail.praiseNum.getText().toString()));
    }

    @Test
    public void aGuestsReminderForAPreviewIsKeptOnTheDevice() throws Exception {
        // Clears earlier reminders, so the list read below holds only what this test adds.
        Hawk.delete("scene_list");
        TeleTextActivity detail = open("502");
        assertEquals(View.VISIBLE, detail.foreshowLayout.getVisibility());
        assertEquals("幻彩马拉松赛事直播预告", detail.foreshowTitle.getText().toString());
        assertEquals("直播将于2026-12-27 07:30", detail.foreshowTime.getText().toString());
        // A preview detail shows only two tabs, against four for detail 501.
        assertEquals(2, detail.tabLayout.getTabCount());

        // The first click stores the scene id as an Integer in scene_list; the second removes it,
        // which leaves an empty list rather than no entry.
        detail.foreshowTipBtn.performClick();
        List<Integer> scenes = Hawk.get("scene_list");
        assertEquals(1, scenes.size());
        assertEquals(502, (int) scenes.get(0));
        detail.foreshowTipBtn.performClick();
        assertTrue(((List<Integer>) Hawk.get("scene_list")).isEmpty());
    }
}
