package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;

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
import static testsupport.AppTestSupport.visibleTextViews;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SelectedFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        AppContext.getApp().getConfData().put("couponAdv", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    @Test
    public void picksListedFromTheServerAndAGoodsOpensItsDetail() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectedFragment page = SelectedFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // header + 9001, the album, 9002; the goods with an empty ppzc is left out
        waitFor(() -> page.mSelectRecclerview.getAdapter().getItemCount() == 4);
        layOut(page.mSelectRecclerview);
        View root = page.getView();
        shownText(root, "9.9包邮");
        shownText(root, "保温杯500ml");
        shownText(root, "冬季家居专辑");
        shownText(root, "纯棉毛巾三条装");
        shownText(root, "券后 ￥39.0");

        page.mSelectRecclerview.getLayoutManager().findViewByPosition(1).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9001", started.getStringExtra("itemId"));
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorPageAndRetryLoads() throws Exception {
        server.stop();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectedFragment page = SelectedFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> visibleTextViews(page.getView()).stream().anyMatch(t -> t.getText().toString().equals("获取失败")));

        server = startServer();
        shownText(page.getView(), "点击重试").performClick();
        waitFor(() -> page.mSelectRecclerview.getAdapter().getItemCount() == 4);
        layOut(page.mSelectRecclerview);
        shownText(page.getView(), "纯棉毛巾三条装");
    }
}
