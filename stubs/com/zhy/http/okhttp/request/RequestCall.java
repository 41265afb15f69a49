// Stand-in for okhttputils' RequestCall (not served): sends the built request through OkHttp, with
// the timeouts asked for, and hands the parsed answer or the failure to the callback on the main
// thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    /**
     * The callback always gets id 0 here, where the library passes the id set on the request's
     * builder; nor are the library's onBefore and onAfter callbacks called around the request.
     */
    public <T> void execute(final Callback<T> callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (call.isCanceled()) {
                        sendError(callback, call, new IOException("Canceled!"));
                    } else if (!answer.isSuccessful()) {
                        sendError(callback, call, new IOException("request failed , reponse's code is : " + answer.code()));
                    } else {
                        final T result = callback.parseNetworkResponse(answer, 0);
                        OkHttpUtils.getInstance().getDelivery().post(() -> callback.onResponse(result, 0));
                    }
                } catch (Exception e) {
                    sendError(callback, call, e);
                }
            }
        });
    }

    private static void sendError(Callback<?> callback, Call call, Exception e) {
        OkHttpUtils.getInstance().getDelivery().post(() -> callback.onError(call, e, 0));
    }
}
