// Stand-in for AgentWeb's ChromeClientCallbackManager (old com.just.library API, not served): the title callback.
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
