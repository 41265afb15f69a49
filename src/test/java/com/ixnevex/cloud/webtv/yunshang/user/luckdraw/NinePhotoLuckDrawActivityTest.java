/*
 * Checks that routing the key "nine_luck_draw" with an id starts NinePhotoLuckDrawActivity. That
 * screen sets its title and loads the lottery page the server names into a WebView, which it adds
 * to advWebLayout. The test puts a logged-in user in Hawk and CommonUtils first, routes from a
 * plain FragmentActivity, and then builds the started activity from its intent.
 */
package com.ixnevex.cloud.webtv.yunshang.user.luckdraw;

import android.content.Intent;
import android.webkit.WebView;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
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
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class NinePhotoLuckDrawActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void loadsTheLotteryPageTheServerNames() throws Exception {
        server = startServer();
        // The login entry and user name are seeded before routing, because the router and the
        // screen read them.
        Hawk.put("login", new UserInfoBean());
        CommonUtils.getInstance().put("userName", "13812345678");
        // The user centre's lottery banner: key "nine_luck_draw" with the advert's actId.
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("id", 31);
        com.ixnevex.cloud.webtv.yunshang.utils.RouterManager.intercepterRouter("nine_luck_draw", bundle, -1,
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NinePhotoLuckDrawActivity screen = Robolectric.buildActivity(NinePhotoLuckDrawActivity.class, intent).setup().get();

        // The WebView is added only after the server answers, so the test waits for the single
        // child.
        waitFor(() -> screen.advWebLayout.getChildCount() == 1);
        assertEquals("九宫格抽奖", screen.title.getText().toString());
        WebView web = (WebView) screen.advWebLayout.getChildAt(0);
        // The loaded URL is the one the server returns for id 31.
        assertEquals("http://act.appserver.example/lottery/31.html", shadowOf(web).getLastLoadedUrl());
    }
}
