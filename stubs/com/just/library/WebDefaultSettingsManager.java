// Stand-in for AgentWeb's WebDefaultSettingsManager (old com.just.library API, not served): turns
// on JavaScript and keeps the WebView's settings for subclasses to adjust.
package com.just.library;

import android.webkit.WebView;

public class WebDefaultSettingsManager implements WebSettings {
    private android.webkit.WebSettings settings;

    @Override
    public WebSettings toSetting(WebView webView) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        return this;
    }

    @Override
    public android.webkit.WebSettings getWebSettings() {
        return settings;
    }
}
