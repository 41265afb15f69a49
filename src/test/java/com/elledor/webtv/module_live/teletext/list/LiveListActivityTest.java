/*
 * Tests the live room list both as a screen opened by route and as a home pager tab built through
 * LiveService. Each test loads a first page of ten rooms, checks row text and type icons through
 * the adapter, then clicks a row and reads the Intent Robolectric recorded to confirm that the
 * radio player opens with that row's id. The tab test also calls the presenter directly with the
 * last room's id and type to append a second page.
 */
package com.elledor.webtv.module_live.teletext.list;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_home.home.HomePagerAdapter;
import com.elledor.module_home.home.TestFragment;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {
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
     * Compares drawables by ConstantState, because ContextCompat.getDrawable returns a new
     * Drawable each time, so reference equality would never match, while drawables from the same
     * resource share one state. An ImageView with no drawable fails with a NullPointerException
     * instead of returning false.
     */
    private static boolean shows(View row, int id, int drawable) {
        ImageView image = row.findViewById(id);
        return image.getDrawable().getConstantState()
                .equals(ContextCompat.getDrawable(image.getContext(), drawable).getConstantState());
    }

    /** The city page's live menu opens the screen by its route with the menu's name. */
    @Test
    public void listsTheRoomsWithTheirTypeIconsAndARadioRoomOpensTheRadioPlayer() throws Exception {
        ARouter.getInstance().build("/live/liveList").withString("title", "直播").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
        assertEquals("直播", list.mTitle.getText().toString());
        // The title comes from the route extra, and the first page holds ten rooms.
        waitFor(() -> list.items.size() == 10);

        // Rows are bound straight from the adapter with no convert view, so each check reads
        // freshly bound views. Row 0 is a TV room, row 3 a teletext room with its live status
        // visible, and row 7 uses the icon_lives_hulive icon.
        View tv = list.adapter.getView(0, null, list.mLiveRecyclerView);
        assertEquals("幻彩综合频道直播", ((TextView) tv.findViewById(R.id.item_live_title)).getText().toString());
        assertEquals("1520人参与", ((TextView) tv.findViewById(R.id.item_live_friends)).getText().toString());
        assertTrue(shows(tv, R.id.item_live_tagtype, R.drawable.icon_lives_tv));
        View teletext = list.adapter.getView(3, null, list.mLiveRecyclerView);
        assertTrue(shows(teletext, R.id.item_live_tagtype, R.drawable.icon_lives_media));
        assertEquals(View.VISIBLE, teletext.findViewById(R.id.live_status).getVisibility());
        assertTrue(shows(list.adapter.getView(7, null, list.mLiveRecyclerView), R.id.item_live_tagtype, R.drawable.icon_lives_hulive));

        // performItemClick(view, position, id) calls the list's item click listener as a tap on
        // row 1 would. That row is a radio room, so the radio player starts with id 3001.
        list.mLiveRecyclerView.performItemClick(null, 1, 1);
        Intent radio = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveRadioActivity.class.getName(), radio.getComponent().getClassName());
        assertEquals("3001", radio.getStringExtra("id"));
    }

    /** Home tab type 6: the page loads when it is first shown, then pages on by the last room. */
    @Test
    public void theHomeTabLoadsWhenFirstShownAndPagesOn() throws Exception {
        // LiveService is resolved by route to build the fragment the home pager uses.
        LiveService live = (LiveService) ARouter.getInstance().build("/live/service").navigation();
        LiveListFragment rooms = (LiveListFragment) live.getLiveListFragment("直播");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager, new ViewGroup.LayoutParams(-1, -1));
        // The rooms fragment is page 1, next to another fragment, so the pager's default offscreen
        // limit creates and resumes it without selecting it.
        pager.setAdapter(new HomePagerAdapter(host.getSupportFragmentManager(),
                Arrays.<Fragment>asList(new TestFragment(), rooms)));
        // Idle, sleep, idle: pager layout runs, background work gets time, and then whatever it
        // posted runs. The checks below show the fragment is resumed but has loaded nothing while
        // unselected.
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(rooms.isResumed());
        assertTrue(rooms.liveRooms.isEmpty());

        // Selecting the page is what starts the first load.
        pager.setCurrentItem(1);
        waitFor(() -> rooms.liveRooms.size() == 10);
        assertEquals("直播", rooms.mTitle.getText().toString());
        // Asks for the next page from the last room's id and type. Five more rooms arrive, so 10 +
        // 5 = 15.
        rooms.presenter.getLiveList(rooms.lastRoomId, rooms.lastLiveType);
        waitFor(() -> rooms.liveRooms.size() == 15);

        // Position 12 falls in the appended page (indexes 10 to 14), so the click shows that
        // appended rooms open with their own id, 3003.
        rooms.mLiveRecyclerView.performItemClick(null, 12, 12);
        Intent radio = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveRadioActivity.class.getName(), radio.getComponent().getClassName());
        assertEquals("3003", radio.getStringExtra("id"));
    }
}
