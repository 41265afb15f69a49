/*
 * Runs the application form that the practice_apply route opens, for volunteer 7 with no preset
 * activity, against the stub server. setUp waits for the activity list, taps its first entry and
 * idles the main looper, so each test starts with that activity chosen. pickPhoto answers the
 * photo picker with a file from a JUnit temporary folder. submit taps upload and then the confirm
 * dialog's commit button, idling after each so the posted work runs. The stub server records each
 * application and each uploaded file, which the tests read back.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

/** Apply (practice_apply) as the volunteer centre opens it: pick an activity, describe, add photos, submit. */
@RunWith(RobolectricTestRunner.class)
public class PracticeApplyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;
    private Activity apply;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // An empty actId is passed, and the first listed activity is the one sent back with id
        // 301, as the upload test checks.
        apply = PracticeScreensTest.open(Router.build("practice_apply").with("volId", "7")
                .with("userName", "13812345678").with("actId", ""));
        waitFor(() -> PracticeScreensTest.shows(apply, "敬老院义诊"));
        RecyclerView acts = apply.findViewById(R.id.recycle_view);
        acts.getChildAt(0).performClick();
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickPhoto(File photo) {
        ViewGroup photos = apply.findViewById(R.id.NinePhotoLayout);
        // Taps the last cell of the photo grid, which must start a GET_CONTENT picker for a
        // result.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        idle();
        Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Returns the temporary file's file: Uri as the picked photo.
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private void submit() {
        apply.findViewById(R.id.upload_btn).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.commit_btn).performClick();
        idle();
    }

    @Test
    public void theApplicationGoesUpWithItsUploadedPhoto() throws Exception {
        File photo = folder.newFile("act.jpg");
        // Four known bytes, so the file stored on the stub can be compared byte for byte.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        ((EditText) apply.findViewById(R.id.summary)).setText("清理了小区的垃圾");
        pickPhoto(photo);
        submit();

        waitFor(() -> server.practiceApplications().size() == 1);
        Map<String, String> sent = server.practiceApplications().get(0);
        assertEquals("301", sent.get("actId"));
        assertEquals("7", sent.get("volId"));
        assertEquals("清理了小区的垃圾", sent.get("description"));
        // images holds the uploaded file's URL. The stub keeps each upload under the path that
        // follows the files/ prefix, so stripping that prefix gives the key uploaded() looks up.
        String url = sent.get("images");
        assertTrue(url, url.startsWith("http://upload.qiniup.com/files/practice/") && url.endsWith(".jpg"));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, server.uploaded(url.substring("http://upload.qiniup.com/files/".length())));
        // The screen finishes and shows the success toast only after the application has reached
        // the server.
        waitFor(apply::isFinishing);
        assertEquals("申报成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyDescriptionIsRefused() throws Exception {
        // A photo is picked but no description is typed.
        pickPhoto(folder.newFile("act.jpg"));
        submit();

        assertEquals("请填写描述！", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any request that might have been sent time to reach the stub, so
        // the zero count shows that none was.
        Thread.sleep(200);
        idle();
        assertEquals(0, server.practiceApplications().size());
    }
}
