/*
 * Shows a web page for a given url inside a ViewPager page, using the AgentWeb wrapper around a
 * WebView. The url comes from newInstance or, after recreation, from the arguments. onCreateView
 * inflates the layout once, and initWeb builds the web view into webLayout and starts loading. A
 * custom WebViewClient keeps http and https links in the web view, passes other schemes to the
 * system and cancels loads with certificate errors. CustomSettings adjusts the WebView settings.
 */
package com.elledor.webtv.module_live.teletext.link;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;

import java.io.File;

public class TeleTextLinkFragment extends ViewPageFragment{
    public AgentWeb agentWeb;
    public String url;
    /**
     * The WebView that AgentWeb creates, taken after the builder finishes.
     */
    public WebView webView;
    @BindView(R2.id.webLayout)
    public LinearLayout webLayout;
    public WebViewClient webViewClient;

    public static TeleTextLinkFragment newInstance(String url) {
        TeleTextLinkFragment linkFragment = new TeleTextLinkFragment();
        linkFragment.setUrl(url);
        Bundle args = new Bundle();
        args.putString("url", url);
        linkFragment.setArguments(args);
        return linkFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A url set through newInstance takes priority. The argument is read only when the field
        // is still null.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so binding and initWeb run only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_teletext_link, container, false);
            ButterKnife.bind(this, rootView);
            initWeb();
        }
        // Detaches the cached view from its old container before returning it, because a view that
        // has a parent cannot be added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initWeb(){
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of going ahead.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The check is case-sensitive. Only URLs starting with "http:" or "https:" return
                // false and load in this view; a link such as tel:123 goes to ACTION_VIEW and
                // returns true.
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    try {
                        // 非 http(s) 链接交给系统打开
                        final Intent intent = new Intent(
                                Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else
                    return false;
            }

        };
        // Adds the web view to webLayout at full size, with a default progress indicator and the
        // custom settings and client, then loads url. webLayout must already be bound, which is
        // why initWeb runs after ButterKnife.bind.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebSettings(new TeleTextLinkFragment.CustomSettings())
                .setWebViewClient(webViewClient)
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback(){

                    /**
                     * 网页标题回调
                     */
                    @Override
                    public void onReceivedTitle(WebView view, String title) {

                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        webView = agentWeb.getWebCreator().get();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public class CustomSettings extends WebDefaultSettingsManager {

        @Override
        public WebSettings toSetting(WebView webView) {
            // The base manager applies its default settings first; the lines below then override
            // some of them.
            super.toSetting(webView);

            // Creates a directory on external storage if it is missing and uses it as the
            // geolocation database path.
            String dir = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
            //设置定位的数据库路径
            File file = new File(dir);
            if( !file.exists()  ){
                file.mkdirs();
            }
            getWebSettings().setGeolocationDatabasePath(dir);

            //开启DomStorage缓存
            getWebSettings().setDomStorageEnabled(true);

            //允许加载网络图片
            getWebSettings().setBlockNetworkImage(false);

            //禁止访问文件
            getWebSettings().setAllowFileAccess(false);

            //不允许通过 file url 加载的 Javascript 读取本地文件
            getWebSettings().setAllowFileAccessFromFileURLs(false);

            //不允许通过 file url 加载的 Javascript 访问其他的源
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);

            // 支持缩放
            getWebSettings().setUseWideViewPort(true);
            // Pinch zoom and the built-in zoom controls work together with the wide viewport set
            // just above.
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            // Returns this manager as the WebSettings result that AgentWeb expects.
            return this;
        }
    }
}
