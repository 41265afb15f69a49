/*
 * Drives the scoop feed through ScoopHomeActivity and through the fragment that BrokeService hands
 * out, with feed data served by the local server from startServer. Each test opens the page, waits
 * on the RecyclerView's item count for the load to finish, and then clicks tags, rows, the audio
 * label or the add menu. Navigation to paths no screen serves is checked through ARouter's logger
 * warnings, which RecordingLogger collects. The retry test stops and restarts the server, so the
 * server field is reassigned there and tearDown always stops the current one.
 */
package com.elledor.webtv.module_broke.scoop;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.elledor.webtv.commonlib.service.BrokeService;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.utils.radiobutton.MediaManager;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.closeWindows;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.visibleTextViews;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class ScoopHomeFragmentTest {
    /**
     * The application whose shadow records the intents that ARouter starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
    }

    @After
    public void tearDown() {
        // Windows are closed first, so the popup from the add menu does not outlive the test while
        // the server is stopped.
        closeWindows();
        server.stop();
    }

    private ScoopHomeActivity openFromCityPage() {
        // ARouter only records the started intent here; the test takes it off the queue and builds
        // the activity from it, so the title extra reaches the page.
        ARouter.getInstance().build("/broke/home").withString("title", "爆料").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ScoopHomeActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolling only asks for the row; the holder exists after a layout pass, so the wait
        // polls until the adapter position is bound.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The city page opens /broke/home: the topics as tags, all scoops ten a page; a tag lists its
     * topic's scoops; an audio row plays and stops; back closes the host.
     */
    @Test
    public void theFeedListsATopicsScoopsAndPlaysAnAudio() throws Exception {
        ScoopHomeActivity host = openFromCityPage();
        View page = host.getSupportFragmentManager().findFragmentByTag("scoop").getView();
        RecyclerView list = page.findViewById(R.id.listview);
        // 11 is one row at position 0 plus a first page of ten scoops, which is why the first
        // scoop is read from position 1.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("爆料", text(page, R.id.m_title));
        ViewGroup tags = page.findViewById(R.id.scoop_tag_layout);
        List<String> tagTexts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            tagTexts.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        assertEquals("[全部, #路况#, #民生#, #随手拍#]", tagTexts.toString());
        // The first tag is selected when the page opens, which matches the full feed shown before
        // any tag is clicked.
        assertTrue(tags.getChildAt(0).isSelected());
        View first = row(list, 1);
        assertEquals("东环路与人民路口信号灯坏了，车辆排起长队", text(first, R.id.scoop_content));
        // The topic label is visible in the full feed but gone once a tag filters the list, as the
        // audio row below checks.
        assertEquals(View.VISIBLE, first.findViewById(R.id.scoop_topic).getVisibility());

        tags.getChildAt(1).performClick();
        // 5 is the top row plus four scoops of the chosen topic.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(tags.getChildAt(1).isSelected());
        View audioRow = row(list, 3);
        assertEquals("老街的石板路修缮完工", text(audioRow, R.id.scoop_content));
        assertEquals(View.GONE, audioRow.findViewById(R.id.scoop_topic).getVisibility());
        TextView audio = audioRow.findViewById(R.id.scoop_audio);
        // The label shows the clip length as mm:ss, here 18 seconds, which matches the 18000 ms
        // duration registered below.
        assertEquals("00:18", audio.getText().toString());
        // ShadowMediaPlayer needs info registered for this data source before playback; the
        // arguments are an 18000 ms duration and a 0 ms preparation delay, so play starts within
        // the click.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.appserver.example/audio/scoop_814.mp3"),
                new ShadowMediaPlayer.MediaInfo(18000, 0));
        // The first click starts playback and swaps the label to the playing text; the second
        // click stops it and puts the duration back.
        audio.performClick();
        assertTrue(MediaManager.getInstance().isPlaying());
        assertEquals("正在播放", audio.getText().toString());
        audio.performClick();
        assertFalse(MediaManager.getInstance().isPlaying());
        assertEquals("00:18", audio.getText().toString());

        page.findViewById(R.id.back_btn).performClick();
        assertTrue(host.isFinishing());
    }

    /**
     * The add button's photo entry asks for storage, then goes to the path the code names; a row
     * goes to the scoop's detail. No screen serves either path, so the router reports them lost.
     */
    @Test
    public void theAddMenuAndARowGoToThePathsTheCodeNames() throws Exception {
        List<String> routerWarnings = new ArrayList<>();
        // The warnings list is filled only by calls to warning, so an empty list before the
        // permission result shows nothing was routed yet.
        ARouter.setLogger(new RecordingLogger(routerWarnings));
        try {
            ScoopHomeActivity host = openFromCityPage();
            View page = host.getSupportFragmentManager().findFragmentByTag("scoop").getView();
            RecyclerView list = page.findViewById(R.id.listview);
            waitFor(() -> list.getAdapter().getItemCount() == 11);
            page.findViewById(R.id.rfaButton).performClick();
            shownText(page, "图文内容").performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            assertTrue(routerWarnings.isEmpty());
            // Granting the storage permission is what triggers navigation to /broke/addPhoto,
            // which shows up as a router warning right after.
            host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            assertTrue(routerWarnings.toString(), routerWarnings.toString().contains("/broke/addPhoto"));
            row(list, 1).performClick();
            assertTrue(routerWarnings.toString(), routerWarnings.toString().contains("/broke/detail"));
        } finally {
            // Puts back the logger held in ARouter's static logger field, so later tests do not
            // record into this list.
            ARouter.setLogger(ARouter.logger);
        }
    }

    /** Without the server the page says so and offers a retry, which loads the topics again. */
    @Test
    public void withoutTheServerThePageOffersARetry() throws Exception {
        // Stopped before the page opens, so the first topic load fails and the error text appears.
        server.stop();
        ScoopHomeActivity host = openFromCityPage();
        View page = host.getSupportFragmentManager().findFragmentByTag("scoop").getView();
        waitFor(() -> visibleTextViews(page).stream().anyMatch(t -> t.getText().toString().equals("网络异常，加载失败！")));
        // The add button stays hidden while the load has failed and shows again only after a
        // successful retry.
        assertEquals(View.GONE, page.findViewById(R.id.rfaButton).getVisibility());
        // Reassigned so that tearDown stops the new server.
        server = startServer();
        shownText(page, "点击重试~~").performClick();
        RecyclerView list = page.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rfaButton).getVisibility());
    }

    /** Home tab 13: the provider's page without a back button; a pull at the end loads the scoops after the last one. */
    @Test
    public void theHomeTabPagesTheFeedByTheLastId() throws Exception {
        // The service is looked up by its route; the fragment comes from it rather than from an
        // activity route.
        BrokeService broke = (BrokeService) ARouter.getInstance().build("/broke/service").navigation();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup root = new android.widget.FrameLayout(home);
        root.setId(View.generateViewId());
        home.setContentView(root);
        // The false argument gives a page with no back button, which the assertion on back_btn
        // below checks.
        home.getSupportFragmentManager().beginTransaction().add(root.getId(), broke.getScoopHomeFragment("报料", false)).commitNow();
        RecyclerView list = root.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("报料", text(root, R.id.m_title));
        assertEquals(View.GONE, root.findViewById(R.id.back_btn).getVisibility());
        // Scrolls to the last of the 11 rows, so the pull happens at the end of the list.
        row(list, 10);
        pullUp(root.findViewById(R.id.refresh));
        // 15 is the 11 rows already shown plus four scoops loaded after the last id.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals("广场舞队伍排练新节目", text(row(list, 14), R.id.scoop_content));
    }

    /**
     * Sends a down at y 400, a move to y 100 and an up, a 300 px upward drag over 100 ms, which
     * the refresh layout reads as a pull to load more.
     */
    private static void pullUp(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Keeps ARouter's warnings, where it reports a path no screen serves. */
    private static class RecordingLogger extends DefaultLogger {
        /**
         * Receives only the warning messages; every other log level goes through DefaultLogger as
         * before.
         */
        private final List<String> warnings;

        RecordingLogger(List<String> warnings) {
            this.warnings = warnings;
        }

        @Override
        public void warning(String tag, String message) {
            warnings.add(message);
        }
    }
}
