// Stand-in for AgentWeb's WebCreator (old com.just.library API, not served): holds the WebView built.
package com.just.library;

import android.webkit.WebView;

public class WebCreator {
    private final WebView webView;

    WebCreator(WebView webView) {
        this.webView = webView;
    }

    public WebView get() {
        return webView;
    }
}
