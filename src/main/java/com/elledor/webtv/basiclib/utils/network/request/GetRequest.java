/*
 * Sends a GET with query parameters and unwraps the JSON envelope of the response. A network
 * failure, an unsuccessful HTTP status or a parse error becomes an ApiException with code -1. An
 * answer code other than 200 becomes an ApiException with that code and msg. On 200, Gson parses
 * data into the callback's type, and every outcome reaches the callback on the main thread.
 */
package com.elledor.webtv.basiclib.utils.network.request;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET请求；返回体为{"code":200,"msg":"","data":...}，code为200时把data交给onSuccess
 */
public class GetRequest {
    /**
     * Protected so that PostRequest can reuse the same URL and its query.
     */
    protected final HttpUrl.Builder url;

    public GetRequest(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, so the error surfaces
        // at construction rather than at execute.
        this.url = HttpUrl.get(url).newBuilder();
    }

    public GetRequest params(String key, String value) {
        url.addQueryParameter(key, value);
        return this;
    }

    protected Request buildRequest() {
        return new Request.Builder().url(url.build()).build();
    }

    public <T> void execute(SimpleCallBack<T> callBack) {
        EasyHttp.getOkHttpClient().newCall(buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EasyHttp.runOnMain(() -> callBack.onError(new ApiException(-1, e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    // An HTTP error is not the server's answer code, so it fails as the network does.
                    if (!response.isSuccessful()) {
                        throw new ApiException(-1, response.message());
                    }
                    JsonObject json = new JsonParser().parse(body).getAsJsonObject();
                    // A missing code counts as -1, so such a body fails with code -1 and the msg
                    // if one exists.
                    int code = json.has("code") ? json.get("code").getAsInt() : -1;
                    if (code != 200) {
                        throw new ApiException(code, json.has("msg") ? json.get("msg").getAsString() : "");
                    }
                    JsonElement data = json.get("data");
                    // When data is null or absent, Gson returns null, so onSuccess receives null.
                    T result = new Gson().fromJson(data, callBack.getType());
                    EasyHttp.runOnMain(() -> callBack.onSuccess(result));
                } catch (ApiException e) {
                    EasyHttp.runOnMain(() -> callBack.onError(e));
                } catch (RuntimeException e) {
                    EasyHttp.runOnMain(() -> callBack.onError(new ApiException(-1, e.getMessage())));
                }
            }
        });
    }
}
