/*
 * Entry point for HTTP calls. It holds one shared OkHttpClient with 10-second connect and read
 * timeouts, and a Handler on the main looper. The request classes send through getOkHttpClient and
 * deliver results through runOnMain, which is how their callbacks reach the main thread.
 */
package com.elledor.webtv.basiclib.utils.network;

import android.os.Handler;
import android.os.Looper;

import com.elledor.webtv.basiclib.utils.network.request.DownloadRequest;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口，回调都在主线程
 */
public class EasyHttp {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static void runOnMain(Runnable runnable) {
        // Posts even when already on the main thread, so the runnable always runs later and never
        // inline.
        mainHandler.post(runnable);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * 下载文件
     */
    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }
}
