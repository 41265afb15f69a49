/*
 * Runs the update download end to end: a server offering a newer release, the update dialog from
 * UpdateAPK, and the VersionService started by its "立即下载" button. downloadAs gives the installed
 * app and the downloaded archive the same Signature and lets the archive claim a package name the
 * test chooses. One test therefore sees the service install the app's own package, and the other
 * sees it refuse another app's. apk gives the path at which the downloaded file is checked. setUp
 * clears FileProvider's static cache so content URIs are built against this test's storage.
 */
package com.ixnevex.cloud.webtv.yunshang.user.service;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.UpdateAPK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class VersionServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One signature serves both the installed app and the archive, so only the package name
     * differs between the tests.
     */
    private final Signature ours = new Signature("30820122300d06092a");
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots per authority for the JVM; each test has its own storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** A newer release on the server, "立即下载" in the update dialog, and the service it starts. */
    private VersionService downloadAs(String archivePackage) throws Exception {
        // Serves a data file with a newer release, so checkUpdate shows the dialog.
        server = new StubServer(Integer.getInteger("server.port", 18080), Paths.get("src/test/resources/server/newer-version.json"));
        server.start();
        PackageManager pm = app.getPackageManager();
        // Sets the installed app's signatures in the shadow package manager to the same one the
        // archive carries.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{ours};
        PackageInfo archive = new PackageInfo();
        archive.packageName = archivePackage;
        archive.signatures = new Signature[]{ours};
        // Registered for the path apk() names, so reading the downloaded file there yields a
        // package named archivePackage.
        shadowOf(pm).setPackageArchiveInfo(apk().getPath(), archive);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The listener ignores both callbacks; with false only the dialog matters here.
        new UpdateAPK(activity, false).setListener(new UpdateAPK.OnStateListener() {
            @Override
            public void onState(String str) {
            }

            @Override
            public void getData(VersionBean.DataBean data) {
            }
        }).checkUpdate();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shownText(dialog.getWindow().getDecorView(), "立即下载").performClick();
        // The button starts a service, not an activity; its intent carries the download URL under
        // "loadUrl".
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("http://conf.appserver.example/apk/huancui_5.3.0.apk", start.getStringExtra("loadUrl"));
        // Creates the service and delivers that intent once, which begins the download.
        return Robolectric.buildService(VersionService.class, start).create().startCommand(0, 1).get();
    }

    private static File apk() {
        // The name includes the date from DateUtils, so it matches the file the service writes on
        // the same day.
        return new File(Environment.getExternalStorageDirectory().getPath() + "/huancui/apk",
                "WebTV_YunShang_V5.3.0" + DateUtils.getDate() + ".apk");
    }

    @Test
    public void downloadsWithItsNotificationAndInstallsThisAppsPackage() throws Exception {
        downloadAs(app.getPackageName());
        // Waits for the install activity, which follows the finished download.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install data is a content URI under the provider's "apk" root, not a file path.
        assertEquals("content://com.ixnevex.cloud.webtv.huancui.provider/apk/" + apk().getName(), install.getData().toString());
        assertTrue(apk().exists());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("update"));
        // The "update" channel exists, but no notification is left once the install starts.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void refusesAPackageOfAnotherApp() throws Exception {
        downloadAs("com.example.other");
        // A package of another app ends in a failed-download toast, with the file removed and no
        // install started.
        waitFor(() -> "下载失败...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apk().exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
