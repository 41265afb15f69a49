package com.ixnevex.cloud.webtv.yunshang.user.money;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elledor.webtv.commonlib.common.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class MoneyFragmentTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listsTheExchangesAPageAtATime() throws Exception {
        server = startServer();
        CommonUtils.getInstance().put("userName", "13812345678");
        // Nothing in the program hosts the wallet list (its screen is missing): it runs in a plain activity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoneyFragment wallet = new MoneyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wallet).commitNow();

        waitFor(() -> wallet.recyclerView.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        shownText(wallet.recyclerView, "主动发起1000金币兑换零钱");
        shownText(wallet.recyclerView, "+1.0");

        wallet.recyclerView.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        View refresh = wallet.refresh;
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> wallet.recyclerView.getAdapter().getItemCount() == 12);
        wallet.recyclerView.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        shownText(wallet.recyclerView, "主动发起12000金币兑换零钱");
    }
}
