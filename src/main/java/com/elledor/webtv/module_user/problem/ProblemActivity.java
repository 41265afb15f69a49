/*
 * Shows a fixed help page in a WebView, covered by a loading mask that switches to success when
 * the page finishes. initData does all the work in loadWebPage, which wires the back button,
 * configures the settings, starts the load and installs the page client.
 */
package com.elledor.webtv.module_user.problem;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.weavey.loading.lib.LoadingLayout;

// 常见问题
@Route(path = "/users/commonProblem")
public class ProblemActivity extends BaseActivity {

    @BindView(R2.id.web)
    public WebView webView;
    @BindView(R2.id.load_mask)
    public LoadingLayout load_mask;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_problem;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public void initData() {
        loadWebPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //加载常见问题链接
    private void loadWebPage() {
        // The mask starts in the loading state so the blank WebView is hidden until onPageFinished
        // runs.
        load_mask.setStatus(LoadingLayout.Loading);
        // 返回
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled, and zoom is fully disabled. Together with the
        // narrow viewport and the single-column layout, this keeps the page fitted to the screen
        // width.
        webSettings.setJavaScriptEnabled(true);// 允许JS执行
        webSettings.setDefaultTextEncodingName("utf-8");  //设置默认的网页文字编码
        webSettings.setDomStorageEnabled(true); //可用DomStorage 存储数据
        webSettings.setBlockNetworkImage(false);  //打开所有的图片
        webSettings.setUseWideViewPort(false);  //不使用宽视口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);   //适应内容大小
        webSettings.setSupportZoom(false); //不支持放大缩小网页功能
        webSettings.setBuiltInZoomControls(false); //不显示webview 缩放按钮

        webView.loadUrl("http://wxshare.portal.example/introduceIndex/indexIn.html");
        // The client is installed right after loadUrl. Its onPageFinished callback is the only
        // place where the mask leaves the Loading state.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                load_mask.setStatus(LoadingLayout.Success);
            }
        });
        // Called last, after the settings and client are in place, and given the same WebView.
        setupWebView(webView);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void setListener() {

    }


}
