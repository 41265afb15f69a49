// Stand-in for AgentWeb's WebSettings (old com.just.library API, not served): applies settings to a WebView.
package com.just.library;

import android.webkit.WebView;

public interface WebSettings {
    WebSettings toSetting(WebView webView);

    android.webkit.WebSettings getWebSettings();
}
