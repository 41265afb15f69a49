/*
 * Routes the key "waller" to WalletActivity and checks its exchange list. The first page shows ten
 * rows, and a pull-up drag on the refresh view at the end loads two more. The user name is put in
 * CommonUtils before routing, and the activity is built from the intent the router started.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theWalletKeyOpensTheWalletListingTheExchangesAPageAtATime() throws Exception {
        server = startServer();
        CommonUtils.getInstance().put("userName", "13812345678");
        // The user centre's 我的钱包 and a message's 查看详情 both go to the key "waller".
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManager.router("waller", from);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WalletActivity screen = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        shownText(screen.getWindow().getDecorView(), "我的钱包");
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Lets the adapter's rows be laid out so their texts can be found.
        shadowOf(Looper.getMainLooper()).idle();
        shownText(list, "主动发起1000金币兑换零钱");
        shownText(list, "+1.0");

        // Scrolls to the last loaded row so the list is at its end and a drag can load more.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        View refresh = screen.findViewById(R.id.refresh);
        // Together with the next two events, an upward drag of 300 pixels, from y=400 to y=100,
        // within 100 ms: the pull that asks for the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // Ten rows plus the two on the next page make twelve.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        shownText(list, "主动发起12000金币兑换零钱");
    }
}
