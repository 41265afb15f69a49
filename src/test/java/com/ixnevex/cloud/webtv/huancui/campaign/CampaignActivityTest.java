/*
 * Tests the campaign list in two hosts: the activity opened by routing to the act list, and the
 * fragment that the routed ActivitiesService hands to the home tab. Both load the three campaigns
 * the stub server returns from the CMS address set in setUp. The activity test checks row texts
 * and states, and that tapping a row starts the vote or offline screen with the campaign in the
 * extras. The fragment test checks that a refresh finishes and keeps the same three rows.
 */
package com.ixnevex.cloud.webtv.huancui.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.service.ActivitiesService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.ixnevex.cloud.webtv.huancui.campaign.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.huancui.campaign.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.huancui.entity.CampaignBean;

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
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class CampaignActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // the CMS address the app config gives at start
        CommonUtils.getInstance().put("HttpCodeUrl", "http://cms.appserver.example/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCityMenuOpensTheCampaignsWithTheirStateAndATapOpensTheirScreen() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("title", "活动");
        // The title is passed in a Bundle; the routed intent is then taken from the shadow
        // application and used to build the activity.
        RouterManager.navigateWithBundle("/act/actList", bundle);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CampaignActivity page = Robolectric.buildActivity(CampaignActivity.class, started).setup().get();
        // Polls until the server's three campaigns are in the adapter.
        waitFor(() -> page.campaignLv.getAdapter().getCount() == 3);

        // Each row is rendered through the adapter with no recycled view, so its texts can be
        // checked outside the list's layout.
        View first = page.campaignLv.getAdapter().getView(0, null, page.campaignLv);
        shownText(first, "幻彩杯摄影大赛");
        shownText(first, "进行中");
        // The row shows the participant count, 128 here, which is later passed on as the person
        // extra.
        shownText(first, "128");
        View ended = page.campaignLv.getAdapter().getView(2, null, page.campaignLv);
        shownText(ended, "已结束");

        // Row 0 is a vote campaign, so the tap starts VoteCampaignActivity with the bean under
        // campaign and the count as a string.
        page.campaignLv.performItemClick(first, 0, 0);
        Intent vote = shadowOf(page).getNextStartedActivity();
        assertEquals(VoteCampaignActivity.class.getName(), vote.getComponent().getClassName());
        assertEquals("A01", ((CampaignBean) vote.getSerializableExtra("campaign")).getId());
        assertEquals("128", vote.getStringExtra("person"));
        // Row 1 opens OffLineCampaignActivity; the clicked view may be null here.
        page.campaignLv.performItemClick(null, 1, 1);
        Intent offline = shadowOf(page).getNextStartedActivity();
        assertEquals(OffLineCampaignActivity.class.getName(), offline.getComponent().getClassName());
    }

    @Test
    public void theHomeActivityTabIsTheCampaignListAndRefreshes() throws Exception {
        // The service is looked up through ARouter by path and then asked for the tab fragment.
        ActivitiesService service = (ActivitiesService) ARouter.getInstance().build("/act/service").navigation();
        Fragment tab = service.getActivityTempFragment("活动", false, 1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before campaignLv is
        // read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView list = ((CamPaignFragment) tab).campaignLv;
        waitFor(() -> list.getAdapter().getCount() == 3);
        shownText(tab.getView(), "活动");

        ((CamPaignFragment) tab).campaignRefresh.refresh();
        // The refresh counts as finished when the refresh layout's first child is GONE again.
        waitFor(() -> ((CamPaignFragment) tab).campaignRefresh.getChildAt(0).getVisibility() == View.GONE);
        // A refresh replaces the rows rather than appending them, so the count stays at 3.
        assertEquals(3, list.getAdapter().getCount());
    }
}
