/*
 * Tests the mixed programme list as a routed screen and as home tab fragments. The screen test
 * passes a title and type "2" in the route, waits for six rows, reads the first row's text and
 * clicks a row to confirm the radio player opens with that id. The fragment test creates one
 * fragment with an empty category and one with "1", attaches them in turn to one host, and checks
 * paging by the last id and that the "1" list holds only type 1 items.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.LiveService;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.teletext.program.LiveRadioActivity;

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
public class MixLiveListActivityTest {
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

    /**
     * Reads the text of a view in a bound row. An id that is missing or does not name a TextView
     * fails with an exception.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The city page's radio menu opens the programmes of type "2" by route. */
    @Test
    public void listsTheRadioProgrammesAndOneOpensTheRadioPlayer() throws Exception {
        // The type "2" extra picks the category, and the title extra is shown unchanged in the
        // header.
        ARouter.getInstance().build("/live/mixLive").withString("title", "广播").withString("type", "2").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        MixLiveListActivity mix = Robolectric.buildActivity(MixLiveListActivity.class, intent).setup().get();
        assertEquals("广播", mix.mTitle.getText().toString());
        waitFor(() -> mix.mixLists.size() == 6);
        // Binding row 0 with no convert view gives a fresh row to read.
        View first = mix.adapter.getView(0, null, mix.listview);
        assertEquals("幻彩新闻广播 FM101.8", text(first, R.id.title));
        assertEquals("8600人听过", text(first, R.id.scan_num));

        // Row 1 is a radio programme, so the tap ends in LiveRadioActivity with id 3002.
        mix.listview.performItemClick(null, 1, 1);
        Intent radio = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveRadioActivity.class.getName(), radio.getComponent().getClassName());
        assertEquals("3002", radio.getStringExtra("id"));
    }

    /** Home tabs 14 (all) and 16 (TV): each loads its category when shown, paging by the last id. */
    @Test
    public void theHomeTabsListTheirCategoryPageByPage() throws Exception {
        LiveService live = (LiveService) ARouter.getInstance().build("/live/service").navigation();
        MixLiveListFragment all = (MixLiveListFragment) live.getMixLiveListFragment("节目", "");
        MixLiveListFragment tv = (MixLiveListFragment) live.getMixLiveListFragment("电视", "1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists and its first request
        // has gone out before waitFor starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, all).commitNow();
        waitFor(() -> all.items.size() == 10);
        assertEquals("1.5万人看过", text(all.adapter.getView(0, null, all.listview), R.id.scan_num));
        // The second page is asked for from the last id with the empty category and adds two
        // items, so 10 + 2 = 12.
        all.presenter.getMixList(all.lastId, all.categoryId);
        waitFor(() -> all.items.size() == 12);

        // replace removes the first fragment, so only the TV fragment loads from here on.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tv).commitNow();
        waitFor(() -> tv.items.size() == 6);
        for (int i = 0; i < 6; i++) {
            // Every item returned for category "1" must have type 1.
            assertEquals(1, tv.items.get(i).getType());
        }
        assertEquals("电视", tv.mTitle.getText().toString());
    }
}
