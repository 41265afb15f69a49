/*
 * Opens the coupon goods detail through its router path with a stub server behind it. It checks
 * the goods fields, the countdown and the "today buy" list. Both buy buttons hand the right URL to
 * the trade helper, sharing opens a dialog, and the reading-coin timer runs. Tapping a goods item
 * in the list opens another detail. setUp writes the config switches and a logged-in user before
 * the screen is built, because the coin layout depends on them.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.utils.AliTradeUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // the switches of the app config
        AppContext.getApp().getConfData().put("couponAdv", "0");
        AppContext.getApp().getConfData().put("integralSwitch", "1");
        AppContext.getApp().getConfData().put("userName", "13800000001");
        // The Hawk login key and the config userName together make the user count as logged in.
        Hawk.put("login", "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theDeepLinkShowsTheGoodsAndBuysThroughTheTradeService() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", "9001");
        RouterManager.navigateWithBundle("/home/couponGoodsDetailsActivity", bundle);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class, started).setup().get();
        // A non-empty title shows the detail response has been applied to the screen.
        waitFor(() -> page.mGoodsTitle.getText().length() > 0);
        View root = page.getWindow().getDecorView();
        shownText(root, "保温杯500ml");
        // Shows the final price, the original price, the coupon amount, sales and shop name taken
        // from the response.
        shownText(root, "￥39.0");
        shownText(root, "原价59.0");
        shownText(root, "20元券");
        shownText(root, "销量1523");
        shownText(root, "家居旗舰店");
        // A positive remaining time means the countdown started from a time still ahead.
        assertTrue(page.mCountdownView.getRemainTime() > 0);
        assertEquals(1, page.mTodayBuyRecycler.getAdapter().getItemCount());

        page.findViewById(R.id.bug_btn).performClick();
        // Buying with the coupon hands the coupon URL to the trade helper, whose lastUrl returns
        // the URL it last received.
        assertEquals("http://uland.shop.example/coupon?id=9001", AliTradeUtils.getAliTradeUtils().lastUrl());
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.no_quan_btn).performClick();
        // Buying without the coupon hands over the item URL instead.
        assertEquals("http://item.shop.example/item?id=9001", AliTradeUtils.getAliTradeUtils().lastUrl());
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.goods_details_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the reading timer runs for a logged-in user when the config switches it on
        assertEquals(View.VISIBLE, page.coinLayout.getVisibility());
        // Five seconds of main-looper time should advance the timer at least four steps, leaving
        // one step of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(page.coinTimeView.getProgress() >= 4);

        // The list is measured at exactly 1080 by 2000 and laid out, so its first child exists to
        // be clicked.
        page.mTodayBuyRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.mTodayBuyRecycler.layout(0, 0, 1080, 2000);
        page.mTodayBuyRecycler.getChildAt(0).performClick();
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), other.getComponent().getClassName());
        // The new detail is opened for the other goods, with its itemId "9002" carried as a string
        // extra.
        assertEquals("9002", other.getStringExtra("itemId"));
    }
}
