/*
 * Builds the home activity from a stored config whose only tab is type 33, pointing at institution
 * 101. The practice home fragment is taken from position 0 of the pager adapter, and the tests
 * check what it shows and what its entries open. Each test waits on visible text because the
 * fragment's data comes from the stub server off the main thread. The main looper is idled between
 * taps so the next click is taken. tearDown closes the windows the activities left open before it
 * stops the server.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elledor.module_home.home.HomeActivity;
import com.elledor.module_home.home.HomePagerAdapter;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.module_news.news.normal.NormalNewsActivity;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.PracticeActActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply.PracticeActApplyActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.PracticeNewHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.SubStreetActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.closeWindows;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.visibleTextViews;
import static testsupport.AppTestSupport.waitFor;

/** The home tab of type 33 is the practice home /practice/service hands out for the tab's institution. */
@RunWith(RobolectricTestRunner.class)
public class PracticeHomeTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // The config is stored before HomeActivity is built, so the built home has this single
        // tab. Its url 101 is the institution id, which comes back as the id extra of the streets
        // screen.
        Hawk.put("config", new Gson().fromJson("{\"tabMenus\":["
                + "{\"menuName\":\"实践\",\"typeId\":33,\"tabId\":1,\"url\":\"101\"}]}", AppConfigBean.class));
    }

    @After
    public void tearDown() {
        closeWindows();
        server.stop();
    }

    @Test
    public void showsTheCountsMenuAndNewsAndItsMenuOpensTheStreetsAndActivities() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PracticeNewHomeFragment page = (PracticeNewHomeFragment) ((HomePagerAdapter) home.viewPager.getAdapter()).getItem(0);
        View root = page.getView();
        waitFor(() -> visibleTextViews(root).stream().anyMatch(t -> t.getText().toString().equals("栖霞区志愿服务月启动")));

        // Each count box shows the number, a newline, then its label. Service time is a decimal,
        // so 1505 hours shows as 1505.0.
        assertEquals("18\n组织团体(个)", ((TextView) root.findViewById(R.id.team_num)).getText().toString());
        assertEquals("3\n服务项目(个)", ((TextView) root.findViewById(R.id.act_num)).getText().toString());
        assertEquals("1260\n志愿者(人)", ((TextView) root.findViewById(R.id.vol_num)).getText().toString());
        assertEquals("1505.0\n服务时长(小时)", ((TextView) root.findViewById(R.id.time_num)).getText().toString());
        shownText(root, "实践动态");
        shownText(root, "发布服务需求");
        // The love entry (type 16) leaves the grid for its own button.
        assertFalse(visibleTextViews(root).stream().anyMatch(t -> t.getText().toString().equals("爱心对接")));
        assertEquals(View.VISIBLE, root.findViewById(R.id.love_enter_btn).getVisibility());

        ((View) shownText(root, "实践一条街").getParent()).performClick();
        Intent streets = shadowOf(home).getNextStartedActivity();
        assertEquals(SubStreetActivity.class.getName(), streets.getComponent().getClassName());
        assertEquals("101", streets.getStringExtra("id"));
        assertEquals("实践一条街", streets.getStringExtra("title"));

        // Runs pending main-thread work before the next tap, so that tap is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.love_enter_btn).performClick();
        Intent acts = shadowOf(home).getNextStartedActivity();
        assertEquals(PracticeActActivity.class.getName(), acts.getComponent().getClassName());
        // The love button asks for activities of types 1 and 2 together, passed as the comma list
        // "1,2".
        assertEquals("1,2", acts.getStringExtra("type"));
        shadowOf(Looper.getMainLooper()).idle();

        ((View) shownText(root, "栖霞区志愿服务月启动").getParent().getParent()).performClick();
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals(NormalNewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("9101", news.getStringExtra("id"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoggedInVolunteerIsSentToTheApplicationWithTheirVolunteerId() throws Exception {
        // A stored user name and login token make this a logged-in user, so the home's data load
        // also checks the volunteer.
        CommonUtils.getInstance().put("userName", "13812345678");
        CommonUtils.getInstance().put("loginToken", "token-13812345678");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = ((HomePagerAdapter) home.viewPager.getAdapter()).getItem(0).getView();
        waitFor(() -> visibleTextViews(root).stream().anyMatch(t -> t.getText().toString().equals("发布服务需求")));
        // The volunteer check went out with the home data; give its answer time to arrive.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // What the home asked for before (its permissions) is not this test's.
        while (shadowOf(home).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        ((View) shownText(root, "发布服务需求").getParent()).performClick();
        // The start can follow a server answer, so it is polled with peek, which leaves the intent
        // in place for the next line to take.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent apply = shadowOf(home).getNextStartedActivity();
        assertEquals(PracticeActApplyActivity.class.getName(), apply.getComponent().getClassName());
        // 7 is the volunteer id the stub gives back for this user name; the phone number goes
        // through unchanged as userName.
        assertEquals("7", apply.getStringExtra("volId"));
        assertEquals("13812345678", apply.getStringExtra("userName"));
    }
}
