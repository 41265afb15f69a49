// Stand-in for the postByte() builder of the app's okhttputils build (not served): a POST whose body
// is the given bytes with the given media type.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostByteBuilder {
    private String url;
    private byte[] content;
    private MediaType mediaType;
    private Object tag;

    public PostByteBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostByteBuilder content(byte[] content) {
        this.content = content;
        return this;
    }

    public PostByteBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostByteBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(RequestBody.create(mediaType, content)).build());
    }
}
