// Stand-in for the Qiniu Android SDK's UploadManager (not served): put(..) sends the file as a form
// upload (token, key, file) to the upload host, off the main thread, and reports on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Files go up as one form post to a fixed host, and the options argument is ignored, so no
 * progress or cancellation happens. Qiniu's UploadManager can instead split files above its put
 * threshold into resumable blocks.
 */
public class UploadManager {
    private static final String UPLOAD_HOST = "http://upload.qiniup.com/";
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            int status = -1;
            JSONObject body = null;
            try {
                File file = new File(filePath);
                RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token)
                        .addFormDataPart("key", key)
                        .addFormDataPart("file", file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .build();
                try (Response response = client.newCall(new Request.Builder().url(UPLOAD_HOST).post(form).build()).execute()) {
                    status = response.code();
                    body = new JSONObject(response.body().string());
                }
            } catch (Exception e) {
                body = null;
            }
            ResponseInfo info = new ResponseInfo(status);
            JSONObject result = body;
            main.post(() -> handler.complete(key, info, result));
        }).start();
    }
}
