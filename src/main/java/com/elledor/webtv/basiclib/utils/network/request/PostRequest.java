/*
 * Works like GetRequest, but params go into a form body; any query already in the URL passed to
 * the constructor is kept.
 */
package com.elledor.webtv.basiclib.utils.network.request;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 表单POST请求，参数放在请求体中；返回体同GetRequest
 */
public class PostRequest extends GetRequest {
    private final FormBody.Builder form = new FormBody.Builder();

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public PostRequest params(String key, String value) {
        // A null value is sent as an empty string.
        form.add(key, value == null ? "" : value);
        return this;
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(url.build()).post(form.build()).build();
    }
}
