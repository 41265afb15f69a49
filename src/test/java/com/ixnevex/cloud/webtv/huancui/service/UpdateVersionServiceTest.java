/*
 * Runs the update download service against a stub server, then opens the install dialog it pairs
 * with. In the successful case, the test checks the file written to external storage, the MD5
 * stored in Hawk, the install intent the service starts, and the intent the dialog offers. In the
 * failing case, it checks that a version the server does not serve leaves no file, no install
 * intent and a dialog that only closes. download() starts the service the same way for both cases.
 */
package com.ixnevex.cloud.webtv.huancui.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.elledor.webtv.basiclib.utils.Md5Builder;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.view.BuildApkActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class UpdateVersionServiceTest {
    /**
     * The exact bytes the server is expected to return for version 5.2.7. The test compares them
     * with the written file and with the MD5 stored in Hawk.
     */
    private static final String PACKAGE = "huancui 5.2.7 update package: stand-in content served by the stand-in server";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Maps the apk extension in Robolectric's MIME table, so the intents can carry the
        // package-archive type checked below.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("apk", "application/vnd.android.package-archive");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void download(String versionName) {
        // The URL ends in "huancui" + versionName + ".apk". With "5.2.7" that gives
        // huancui5.2.7.apk, the same name the file is checked under.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UpdateVersionService.class)
                .putExtra("loadUrl", "http://dl.appserver.example/download/huancui" + versionName + ".apk")
                .putExtra("versionName", versionName);
        // create() runs onCreate, then startCommand(0, 1) calls onStartCommand with no flags and
        // start id 1.
        Robolectric.buildService(UpdateVersionService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void downloadsThePackageAndOffersToInstallIt() throws Exception {
        download("5.2.7");
        // The apkmd5 key in Hawk is what the test waits on to know the download has finished.
        waitFor(() -> Hawk.contains("apkmd5"));

        File apk = new File(Environment.getExternalStorageDirectory(), "huancui/huancui5.2.7.apk");
        assertEquals(PACKAGE, new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals(Md5Builder.md5(PACKAGE), Hawk.get("apkmd5"));
        // The file is reached through a content URI under the app's provider authority, not
        // through a file path.
        Uri apkUri = Uri.parse("content://com.ixnevex.cloud.webtv.huancui.provider/huancui/huancui5.2.7.apk");
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apkUri, install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The download notification opens the dialog, which offers the package.
        BuildApkActivity dialog = Robolectric.buildActivity(BuildApkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuildApkActivity.class)).setup().get();
        shownText(dialog.getWindow().getDecorView(), "下载完成，是否确认进行安装！");
        dialog.findViewById(R.id.confirm_tv).performClick();
        Intent offered = shadowOf(dialog).getNextStartedActivity();
        assertEquals(apkUri, offered.getData());
        assertEquals("application/vnd.android.package-archive", offered.getType());
        // Masking with the read-grant flag checks that this flag is set, whatever other flags the
        // intent has.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, offered.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void aPackageTheServerLacksFailsAndTheDialogKeepsWaiting() throws Exception {
        // No package for 9.9.9 is served, so the download fails.
        download("9.9.9");
        waitFor(() -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "huancui/huancui9.9.9.apk").exists());
        // A null next intent means no install screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        BuildApkActivity dialog = Robolectric.buildActivity(BuildApkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuildApkActivity.class)).setup().get();
        shownText(dialog.getWindow().getDecorView(), "正在下载，请稍等！");
        dialog.findViewById(R.id.confirm_tv).performClick();
        // Without a package, confirming only closes the dialog.
        assertTrue(dialog.isFinishing());
    }
}
