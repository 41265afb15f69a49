// Stand-in for AgentWeb (old com.just.library API, not served): builds a platform WebView into the
// parent it is given, applies the settings, client and title callback, and loads the URL on go().
package com.just.library;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final WebCreator webCreator;

    private AgentWeb(WebCreator webCreator) {
        this.webCreator = webCreator;
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment, null);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(null, activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webCreator.get().loadUrl(url);
        return this;
    }

    public static class AgentBuilder {
        private final Fragment fragment;
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebSettings webSettings;
        private WebViewClient webViewClient;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;

        AgentBuilder(Fragment fragment, Activity activity) {
            this.fragment = fragment;
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The stand-in draws no progress indicator. */
        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            return this;
        }

        public AgentBuilder setWebSettings(WebSettings webSettings) {
            this.webSettings = webSettings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback titleCallback) {
            this.titleCallback = titleCallback;
            return this;
        }

        public AgentWeb createAgentWeb() {
            WebView webView = new WebView(activity != null ? activity : fragment.getContext());
            parent.addView(webView, layoutParams);
            (webSettings != null ? webSettings : new WebDefaultSettingsManager()).toSetting(webView);
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            if (titleCallback != null) {
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        titleCallback.onReceivedTitle(view, title);
                    }
                });
            }
            return new AgentWeb(new WebCreator(webView));
        }
    }
}
