/*
 * Shows one offline campaign's details. The caller passes a serializable bean in the intent: its
 * title, time and location fill text views, and its HTML body is rewritten and loaded into a
 * WebView. A loading mask covers the screen from init until the WebView reports the page finished.
 * Web links open outside the app, and page scripts can open an image in the image browser through
 * a Java object registered on the WebView.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineDetailBean;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class OffLineCampaignDetailActivity extends BaseActivity {
    private OffLineDetailBean bean;

    @BindView(R.id.offline_detail_loadmask)
    LoadingLayout offlineDetailLoadmask;
    @BindView(R.id.offline_detail_title)
    TextView offlineDetailTitle;
    @BindView(R.id.title)
    TextView offlineDetailTitlebar;
    @BindView(R.id.offline_detail_time)
    TextView offlineDetailTime;
    @BindView(R.id.offline_detail_location)
    TextView offlineDetailLocation;
    @BindView(R.id.offline_detail_web)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_campaign_detail);
        // The light status bar flag exists from API 23, so the white bar with dark icons is
        // applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            //浅色状态栏，黑色文字
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView so the annotated views can be found.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // The intent must carry an OffLineDetailBean under "offlinedetail", because init reads its
        // fields without null checks.
        bean = (OffLineDetailBean) bundle.getSerializable("offlinedetail");
        init();
    }

    public void init() {
        // The mask stays in Loading until onPageFinished switches it to Success.
        offlineDetailLoadmask.setStatus(LoadingLayout.Loading);
        offlineDetailTitlebar.setText("活动详情");
        offlineDetailTitle.setText(bean.getTitle());
        offlineDetailTime.setText(bean.getTime());
        offlineDetailLocation.setText(bean.getLocation());
        initWebView();
    }

    /**
     * Wraps the stored HTML fragment in a minimal document and widens fixed max-width rules to the
     * screen. For example, "max-width: 640px" becomes "max-width: 100%", and "max-width:640px"
     * becomes "max-width:100%". Other spellings such as "max-width : 640px", or values in em, stay
     * unchanged.
     */
    private String loadContent() {
        String preHtml = "<html><head></head><body>";
        preHtml = preHtml + bean.getWebcontent();
        String fixedHtml = preHtml + "</body></html>";
        // The indexOf test only skips both regex passes when the text has no max-width at all.
        if (fixedHtml.indexOf("max-width") != -1) {
            fixedHtml = fixedHtml.replaceAll("max-width: \\d+px", "max-width: 100%").replaceAll("max-width:\\d+px", "max-width:100%");
        }
        return fixedHtml;
    }

    /**
     * 设置图片自适应屏幕
     */
    private String getNewContent(String htmltext) {
        // Every img gets width 100% and height auto, replacing any size it already had. Jsoup
        // re-serialises the whole document, so the markup may come back normalised.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    private void initWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        // With wide viewport off and single-column layout, the page lays out at the view's own
        // width, which the 100% image and max-width rewrites work within.
        settings.setUseWideViewPort(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        webview.setWebViewClient(mWebViewClient);
        // Registered under the name jsCallJavaObj, so page scripts call
        // window.jsCallJavaObj.showBigImg(src). That opens the image browser on a one-item list at
        // index 0.
        webview.addJavascriptInterface(new JsCallJavaObj() {
            @Override
            @JavascriptInterface
            public void showBigImg(String imgPath) {
                ArrayList<String> mUrlList = new ArrayList<>();
                mUrlList.add(imgPath);
                MNImageBrowser.showImageBrowser(OffLineCampaignDetailActivity.this, webview, 0, mUrlList);
            }
        }, "jsCallJavaObj");
        // The HTML is loaded only after the client and interface are set, so link handling and the
        // script object apply to this first page. With a null base URL, relative paths in the
        // content have no site to resolve against.
        webview.loadDataWithBaseURL(null, getNewContent(loadContent()), "text/html", "utf-8", null);
    }

    /**
     * 为网页中的图片注入点击监听，点击后调用 showBigImg
     */
    @JavascriptInterface
    private void setWebImageClick(WebView view) {
        String url = "javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}}})()";
        view.loadUrl(url);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String webUrl) {
            // Only http and https links leave the WebView: they go to another app via ACTION_VIEW,
            // and returning true stops the WebView loading them. Every other scheme returns false
            // and loads in place.
            if (webUrl.startsWith("http:") || webUrl.startsWith("https:")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri url = Uri.parse(webUrl);
                intent.setData(url);
                startActivity(intent);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setWebImageClick(view);

            //重新测量
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            webview.measure(w, h);
            offlineDetailLoadmask.setStatus(LoadingLayout.Success);
        }
    };

    @Override
    protected void onDestroy() {
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

    /**
     * Contract for the object exposed to page scripts. The implementation keeps the
     * JavascriptInterface annotation so the method stays callable from JavaScript.
     */
    private interface JsCallJavaObj {
        void showBigImg(final String imgPath);
    }

    public static void main(String[] args) {
        System.out.println("aaaaaa");
    }
}
