/*
 * Covers the teletext live list in two hosts: TeleTextListActivity opened by its route, and
 * TeleTextFragment obtained from LiveService for a home tab. Both read rows from the local server
 * started before each test and page by the last id loaded. Tests poll the list's items until a
 * page has arrived, then read rows through the adapter's getView without laying out the list.
 */
package com.elledor.webtv.module_live.teletext;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.LiveService;
import com.elledor.webtv.module_live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class TeleTextListTest {
    private final Application app = RuntimeEnvironment.getApplication();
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

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The city page opens the list by its route with a title and a type; load-more pages on by the last id. */
    @Test
    public void theCityPageListPagesTheTeletextLivesOfItsType() throws Exception {
        // The title and type extras travel on the intent; the activity below is built from that
        // intent, so both reach the page.
        ARouter.getInstance().build("/live/teletextList").withString("title", "图文直播").withString("type", "1").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        TeleTextListActivity list = Robolectric.buildActivity(TeleTextListActivity.class, intent).setup().get();
        assertEquals("图文直播", list.mTitle.getText().toString());
        // Six items for type "1", fewer than ten, so this is a single page.
        waitFor(() -> list.items.size() == 6);
        // getView with a null convertView inflates a fresh row bound to item 0, so the check needs
        // no laid-out list.
        View first = list.adapter.getView(0, null, list.listview);
        assertEquals("幻彩两会全媒体直播", text(first, R.id.item_live_title));
        assertEquals("3200人参与", text(first, R.id.item_live_friends));
        assertEquals(View.VISIBLE, first.findViewById(R.id.live_status).getVisibility());
        // lastId holds the id of the last loaded item as a String, and the next page request
        // starts from it.
        assertEquals("511", list.lastId);
    }

    /** Home tab 12: the tab's list of all types, ten a page. */
    @Test
    public void theHomeTabListsAllTeletextLivesTenAPage() throws Exception {
        LiveService live = (LiveService) ARouter.getInstance().build("/live/service").navigation();
        TeleTextFragment tab = (TeleTextFragment) live.getTeleTextFragment("全媒体");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup root = new android.widget.FrameLayout(host);
        root.setId(View.generateViewId());
        host.setContentView(root);
        // commitNow attaches the fragment at once, so its first load has started before the wait
        // below.
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();
        waitFor(() -> tab.items.size() == 10);
        assertEquals("全媒体", tab.mTitle.getText().toString());
        // Calls the presenter directly with the last id and type "0", the type used here for all
        // kinds, to load the next page.
        tab.presenter.loadList(tab.lastId, "0");
        // 12 is the first ten items plus two more, and index 11 is the last of them.
        waitFor(() -> tab.items.size() == 12);
        assertEquals("夜市美食探店", text(tab.adapter.getView(11, null, tab.listview), R.id.item_live_title));
    }
}
