/*
 * Checks what UpdateAPK.checkUpdate does with the server's version answer. When the installed
 * version is current and isNeedNewToast is true, it reports a state and shows no dialog. When the
 * server has a newer one, it passes the version to getData and shows an update dialog that "以后更新"
 * dismisses. check builds a fresh activity and records every listener callback in states and
 * versions, which the tests poll.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class UpdateAPKTest {
    private StubServer server;
    /**
     * Filled by the listener as answers arrive; tests wait on it through waitFor.
     */
    private final List<String> states = new ArrayList<>();
    private final List<VersionBean.DataBean> versions = new ArrayList<>();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * isNeedNewToast is passed straight to UpdateAPK; with true a current version is reported
     * through onState.
     */
    private void check(boolean isNeedNewToast) {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new UpdateAPK(activity, isNeedNewToast).setListener(new UpdateAPK.OnStateListener() {
            @Override
            public void onState(String str) {
                states.add(str);
            }

            @Override
            public void getData(VersionBean.DataBean data) {
                versions.add(data);
            }
        }).checkUpdate();
    }

    @Test
    public void theInstalledVersionIsCurrentSoNoDialog() throws Exception {
        server = startServer();
        // Asked from the settings ("tell me when current"), the answer comes as a state, not a dialog.
        check(true);
        waitFor(() -> !states.isEmpty());
        assertEquals("已经是最新版本了！", states.get(0));
        assertTrue(versions.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        // Replaces the default data with a file holding a newer release, on the same port the app
        // calls.
        server = new StubServer(Integer.getInteger("server.port", 18080), Paths.get("src/test/resources/server/newer-version.json"));
        server.start();
        check(false);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The version passed to getData is the one the dialog describes, code 97.
        assertEquals(97, versions.get(0).getCode());
        View root = dialog.getWindow().getDecorView();
        shownText(root, "幻彩5.3.0来了");
        shownText(root, "5.3.0");
        shownText(root, "首页新增栏目切换");
        shownText(root, "立即下载");
        // Tapping the later button closes the dialog.
        shownText(root, "以后更新").performClick();
        assertFalse(dialog.isShowing());
    }
}
