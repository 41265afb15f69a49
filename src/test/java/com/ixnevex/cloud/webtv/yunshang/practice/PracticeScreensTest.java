/*
 * Opens each practice screen by its router key with the extras the home menu sends, then checks
 * the text it shows and what its buttons start. open is also used by PracticeApplyTest. It lets
 * the router record a start on the application, takes that intent back and builds whichever
 * activity class the intent names. shows is the visible-text check the waits poll, because each
 * screen loads from the stub server off the main thread. Two tests cover lifecycle edges, a late
 * server answer and a recreate. The late-answer test has no assertion and passes as long as
 * nothing throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply.PracticeActApplyActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.SubStreetActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.answerWhenReleased;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.visibleTextViews;
import static testsupport.AppTestSupport.waitFor;

/** The practice screens the home's menu opens by their router keys, with the extras it sends. */
@RunWith(RobolectricTestRunner.class)
public class PracticeScreensTest {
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

    /** What Router.build(key)...go(..) starts. */
    static Activity open(Router route) {
        // Under Robolectric the router's start is only recorded, so the intent is taken back here
        // and built through create, start and resume.
        route.go(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The cast is unchecked; nothing here checks that the named class really is an
            // Activity.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A component naming a class that cannot be loaded fails the test as an assertion
            // rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    static boolean shows(Activity screen, String text) {
        // Exact whole-text match on visible TextViews only, so a hidden view or a partial match
        // does not count.
        return visibleTextViews(screen.getWindow().getDecorView()).stream().anyMatch(t -> t.getText().toString().equals(text));
    }

    @Test
    public void thePracticeHomeShowsItsStreetGroupsAndNewsAndMoreOpensTheSubCentres() throws Exception {
        Activity home = open(Router.build("practice_home").with("id", "101"));
        waitFor(() -> shows(home, "栖霞区志愿服务月启动"));

        View root = home.getWindow().getDecorView();
        shownText(root, "栖霞区新时代文明实践中心");
        shownText(root, "尧化街道分中心");
        shownText(root, "12次活动");
        shownText(root, "230人");
        // Read and comment counts show as the number, a space and a one-character suffix.
        shownText(root, "326 阅");
        shownText(root, "4 评");

        // rank_more must open the sub-centre streets screen with the same institution id, 101.
        home.findViewById(R.id.rank_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent streets = shadowOf(home).getNextStartedActivity();
        assertEquals(SubStreetActivity.class.getName(), streets.getComponent().getClassName());
        assertEquals("101", streets.getStringExtra("id"));
    }

    @Test
    public void leavingThePracticeHomeBeforeItHasLoadedIsQuiet() throws Exception {
        // The usual stub is stopped, and answerWhenReleased is given the latch together with the
        // practice home body.
        server.stop();
        CountDownLatch gone = new CountDownLatch(1);
        HttpServer late = answerWhenReleased(gone, "{\"code\":200,\"data\":{\"name\":\"栖霞区新时代文明实践中心\",\"streetList\":[],\"newsList\":[]}}");
        try {
            Router.build("practice_home").with("id", "101").go(RuntimeEnvironment.getApplication());
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Create through destroy happen in one chain, before the latch is released.
            Robolectric.buildActivity(PracticeHomeActivity.class, intent).setup().pause().stop().destroy();
            // the centre's answer arrives after the page is gone
            gone.countDown();
            // The sleep lets the answer reach the app, and the idle runs whatever it posted to the
            // main thread for the destroyed screen; the test fails only if that throws.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            late.stop(0);
            server = startServer();
        }
    }

    @Test
    public void thePracticeHomeTurnedOnItsSideShowsTheSameCentreAgain() throws Exception {
        Router.build("practice_home").with("id", "101").go(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // recreate() tears the activity down and builds a new instance, as a rotation does. get()
        // returns the new one, so the wait requires the rebuilt screen to load the centre again.
        Activity turned = Robolectric.buildActivity(PracticeHomeActivity.class, intent).setup().recreate().get();
        waitFor(() -> shows(turned, "栖霞区志愿服务月启动"));
    }

    @Test
    public void theStreetSubCentresListLogoNameScoreAddressPhoneAndActivity() throws Exception {
        // status is passed as an int, while the other extras are strings.
        Activity streets = open(Router.build("practice_sub_street").with("id", "101").with("style", "1")
                .with("title", "实践一条街").with("status", 1).with("volId", "7"));
        waitFor(() -> shows(streets, "尧化街道分中心"));

        View root = streets.getWindow().getDecorView();
        shownText(root, "实践一条街");
        // The score, address, phone number and each activity with its state label must all appear
        // for the same sub-centre.
        shownText(root, "积分榜：860分");
        shownText(root, "尧化街道尧佳路8号");
        shownText(root, "025-85761234");
        shownText(root, "招募中：社区垃圾分类宣传");
        shownText(root, "已结束：敬老院义诊");
    }

    @Test
    public void theActivityListShowsTheInstitutionsActivitiesOfTheTypesAsked() throws Exception {
        // Activities of types 0 and 3 are asked for. The next lines require one listed activity
        // and require the donation activity to be absent, since it is not of those types.
        Activity acts = open(Router.build("practice_activity_list").with("id", "101").with("streetId", "101")
                .with("title", "服务项目").with("type", "0,3"));
        waitFor(() -> shows(acts, "社区垃圾分类宣传"));

        shownText(acts.getWindow().getDecorView(), "服务项目");
        shownText(acts.getWindow().getDecorView(), "马群街道敬老院");
        assertFalse(shows(acts, "爱心衣物捐赠"));

        // Its search key names a screen the program does not hold, so nothing opens.
        acts.findViewById(R.id.search_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(acts).getNextStartedActivity());
    }

    @Test
    public void theVolunteerCentreShowsTheVolunteerAndItsApplyEntryOpensTheApplication() throws Exception {
        Activity centre = open(Router.build("practice_center").with("title", "个人中心").with("id", "7")
                .with("instId", "101").with("status", 1).with("userName", "13812345678"));
        waitFor(() -> shows(centre, "李文"));

        assertEquals("120", ((TextView) centre.findViewById(R.id.score_year)).getText().toString());
        assertEquals("560", ((TextView) centre.findViewById(R.id.score_rank)).getText().toString());
        assertEquals("25小时30分钟", ((TextView) centre.findViewById(R.id.service_duration)).getText().toString());
        assertEquals("14", ((TextView) centre.findViewById(R.id.act_num)).getText().toString());
        // This volunteer is shown with the captain tag, while the bottom layout stays hidden.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.captain_tag).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.bottom_layout).getVisibility());

        centre.findViewById(R.id.score_upload).performClick();
        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent apply = shadowOf(centre).getNextStartedActivity();
        assertEquals(PracticeActApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("7", apply.getStringExtra("volId"));
        // The apply entry passes an empty actId, the same value PracticeApplyTest opens the form
        // with.
        assertEquals("", apply.getStringExtra("actId"));
    }
}
