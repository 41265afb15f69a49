/*
 * Downloads a URL to the file saveName inside savePath and reports progress. execute calls onStart
 * right away and enqueues the call on the shared client. On a worker thread it then streams the
 * body to disk in 8 KB chunks and posts each running total to the main thread. On an unsuccessful
 * status or any IO failure, the partial file is deleted and onError gets the HTTP status. When the
 * connection itself fails, the code is -1.
 */
package com.elledor.webtv.basiclib.utils.network.request;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.DownloadProgressCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载请求：g设置文件名，h设置保存目录，a开始下载
 */
public class DownloadRequest {
    private final String url;
    private String saveName;
    private String savePath;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public void execute(DownloadProgressCallBack<String> callBack) {
        callBack.onStart();
        Request request = new Request.Builder().url(url).build();
        EasyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EasyHttp.runOnMain(() -> callBack.onError(new ApiException(-1, e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // saveName and savePath are read only here, on the worker thread, so both must be
                // set before execute.
                File file = new File(savePath, saveName);
                try (InputStream in = response.body().byteStream()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, so totalSize in update
                    // can be -1.
                    long total = response.body().contentLength();
                    long current = 0;
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            // Copied into an effectively final local for the lambda. Each post
                            // carries the total as of its chunk, for example 8192 and then 16384.
                            long size = current;
                            EasyHttp.runOnMain(() -> callBack.update(size, total, true));
                        }
                    }
                    EasyHttp.runOnMain(() -> callBack.onComplete(file.getPath()));
                } catch (IOException e) {
                    file.delete();
                    // response.code() is the HTTP status here, for example 404, or 200 when the
                    // failure happened while writing.
                    EasyHttp.runOnMain(() -> callBack.onError(new ApiException(response.code(), e.getMessage())));
                }
            }
        });
    }
}
