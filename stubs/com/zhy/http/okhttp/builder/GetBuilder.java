// Stand-in for okhttputils' GET builder (not served): the url with its query parameters.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {
    private HttpUrl.Builder url;
    private Object tag;

    public GetBuilder url(String url) {
        // The url is parsed at once, so a malformed one throws here; the library only stores the
        // string.
        this.url = HttpUrl.get(url).newBuilder();
        return this;
    }

    public GetBuilder addParams(String key, String value) {
        url.addQueryParameter(key, value);
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url.build()).tag(tag).build());
    }
}
