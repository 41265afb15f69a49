/*
 * Opens MessageActivity through the router's "message" key as a logged-in user. It checks that the
 * server's two notices are listed, first with the unread tag and, after a refresh, without it. The
 * test seeds Hawk and CommonUtils before routing, then builds the activity from the intent the
 * router started.
 */
package com.ixnevex.cloud.webtv.yunshang.user.message;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * getChildAt counts laid-out rows, so row is a position among the rows on screen; the list
     * must hold at least row+1 children.
     */
    private static int tag(MessageActivity screen, int row) {
        return screen.messageRecyclerview.getChildAt(row).findViewById(R.id.item_message_tag).getVisibility();
    }

    @Test
    public void noticesComeUnreadOnceAndReadAfterwards() throws Exception {
        server = startServer();
        Hawk.put("login", new UserInfoBean());
        CommonUtils.getInstance().put("userName", "13812345678");
        // The user centre's entry: the key "message" for a logged-in user.
        FragmentActivity centre = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouterManager.intercepterRouter("message", null, -1, centre);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        // Both notices are in once two rows are laid out.
        waitFor(() -> screen.messageRecyclerview.getChildCount() == 2);
        View list = screen.messageRecyclerview;
        assertEquals("消息中心", screen.messageTitle.getText().toString());
        shownText(list, "提现通知");
        shownText(list, "金额：3.5元");
        shownText(list, "您于12月14日 20:00申请提现的3.5元零钱已提现至您支付宝账户");
        shownText(list, "系统通知");
        shownText(list, "汇率： 1：1000");
        shownText(list, "您于12月14日 08:00申请兑换的3500金币，已帮您兑换为零钱：3.5元");
        assertEquals(View.VISIBLE, tag(screen, 0));

        // The list was marked read on the server once shown: a refresh shows it read.
        Thread.sleep(300);
        screen.messageRefresh.autoRefresh();
        // Waits for both the row count and the cleared tag, since the refresh can show the rows
        // before their new state.
        waitFor(() -> screen.messageRecyclerview.getChildCount() == 2 && tag(screen, 0) == View.GONE);
        assertEquals(View.GONE, tag(screen, 1));
    }
}
