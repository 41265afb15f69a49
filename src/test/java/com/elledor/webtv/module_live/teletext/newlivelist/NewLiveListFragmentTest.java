/*
 * Tests the combined live home fragment on a tall screen: a programme grid as the list header,
 * then section titles with their rooms below it. The fragment is built through LiveService and
 * attached to a plain host. After the programmes load, the test checks the header controls, the
 * flat item list and the header wrapper's count, then taps a grid cell, the more control and a
 * list row, reading each Intent that Robolectric recorded. setUp turns ARouter debug on, and
 * tearDown resets its static flag by reflection.
 */
package com.elledor.webtv.module_live.teletext.newlivelist;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.LiveService;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.teletext.mixlive.MixLiveListActivity;
import com.elledor.webtv.module_live.teletext.detail.TeleTextVideoActivity;
import com.elledor.webtv.module_live.teletext.program.LiveRadioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

/** A tall screen, so the list lays out the grid and the first section under it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NewLiveListFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // ARouter names a route that no screen serves in a toast when debugging
        ARouter.openDebug();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // debuggable is a static field, so it is reset by reflection; left on, later tests in the
        // same process would run with ARouter in debug mode.
        Field debuggable = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("debuggable");
        debuggable.setAccessible(true);
        debuggable.setBoolean(null, false);
    }

    /** Home tab type 23: programmes grid, then the teletext and interactive sections. */
    @Test
    public void showsTheProgrammeGridAndTheSectionsAndOpensWhatIsTapped() throws Exception {
        LiveService live = (LiveService) ARouter.getInstance().build("/live/service").navigation();
        // The flag is passed as true, and the checks on backBtn and traditionalMore below hold for
        // that setting.
        NewLiveListFragment home = (NewLiveListFragment) live.getNewLiveListFragment("直播", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Four programmes fill the grid, and the section items asserted next are already in place
        // at that point.
        waitFor(() -> home.programs.size() == 4);
        assertEquals("直播", home.mTitle.getText().toString());
        assertEquals(View.INVISIBLE, home.backBtn.getVisibility());
        assertEquals(View.VISIBLE, home.traditionalMore.getVisibility());
        // a section title, at most four teletext rooms, a section title and the two interactive rooms
        assertEquals(8, home.items.size());
        // Items with livetype "tag" are section titles. Index 4 is the last teletext room and
        // index 5 the next title.
        assertEquals("tag", home.items.get(0).getLivetype());
        assertEquals("liveNews", home.items.get(4).getLivetype());
        assertEquals("tag", home.items.get(5).getLivetype());
        // The header wrapper adds one header row in front of the eight items, so 8 + 1 = 9.
        assertEquals(9, home.headerWrapper.getItemCount());
        // Runs pending layout so that both RecyclerViews have child views to read and tap.
        ShadowLooper.idleMainLooper();

        RecyclerView grid = home.getView().findViewById(R.id.traditional_live_recycleview);
        // Grid child 1 is a radio channel, so tapping it opens the radio player with id 3002.
        assertEquals("幻彩交通广播", ((TextView) grid.getChildAt(1).findViewById(R.id.title)).getText().toString());
        grid.getChildAt(1).performClick();
        Intent radio = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveRadioActivity.class.getName(), radio.getComponent().getClassName());
        assertEquals("3002", radio.getStringExtra("id"));

        // The more control opens the full list under its own fixed title, not the fragment's
        // title.
        home.traditionalMore.performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(MixLiveListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("传统直播", more.getStringExtra("title"));

        RecyclerView list = home.newliveRecycleview;
        // List child 0 is the header, so child 1 is the first section title and child 2 its first
        // room.
        TextView section = (TextView) list.getChildAt(1);
        assertEquals("全媒体直播", section.getText().toString());
        list.getChildAt(2).performClick();
        // Runs anything the click posted to the main thread before the Intent is read.
        ShadowLooper.idleMainLooper();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(TeleTextVideoActivity.class.getName(), video.getComponent().getClassName());
    }
}
