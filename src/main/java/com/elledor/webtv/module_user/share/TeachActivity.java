/*
 * Shows a full-screen WebView that loads a fixed invite-steps page, with a loading mask over it
 * until the page finishes. TeachFragment's step button opens this screen by route, and its back
 * button just finishes the activity.
 */
package com.elledor.webtv.module_user.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.weavey.loading.lib.LoadingLayout;

@Route(path = "/users/teachActivity")
public class TeachActivity extends BaseActivity {

    @BindView(R2.id.load_mask)
    public LoadingLayout load_mask;
    @BindView(R2.id.webview)
    public WebView webview;
    private void initWebView(){
        // The mask starts in Loading, and only onPageFinished moves it to Success.
        load_mask.setStatus(LoadingLayout.Loading);
        WebSettings webSettings = webview.getSettings();//获取设置
        webSettings.setJavaScriptEnabled(false);//js是否可用
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setDomStorageEnabled(true);//设置dom
        // With the wide viewport off and the single-column layout, the page is laid out to the
        // screen width; zoom is turned off in both forms below.
        webSettings.setUseWideViewPort(false);
        // 设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成
                load_mask.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //页面开始加载

            }
        });
        // The URL is fixed in code, so this screen always shows the same page whatever route
        // extras it gets.
        webview.loadUrl("http://wxshare.example/inviteStep/indexStep.html");
        setupWebView(webview);
    }
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_teach;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        initWebView();
    }

    @Override
    public void setListener() {

    }

    @OnClick(R2.id.back)
    public void onClick(){
        finish();
    }
}
