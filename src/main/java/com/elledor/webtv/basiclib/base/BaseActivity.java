/*
 * Base screen lifecycle. onCreate computes the keyboard threshold, sets the layout, binds views,
 * injects route extras and hands an ImmersionBar to the subclass, then runs createPresenter,
 * initPresenter, initData and setListener in that order. A registered WebView is paused and
 * resumed along with the screen, and the lazily built loading dialog is dismissed on destroy.
 * setInputListener makes the activity a layout-change listener on its content view, and it
 * notifies InputListeners when the layout's bottom grows by more than a third of the screen
 * height. Permission results are forwarded to MPermissionUtils.
 */
package com.elledor.webtv.basiclib.base;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Activity基类：加载布局、绑定控件、注入路由参数，然后依次调用createPresenter、initPresenter、initData；
 * 作为布局变化监听时，根据高度变化判断软键盘的弹起与收起并通知InputListener
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnLayoutChangeListener {
    /**
     * Set from createPresenter during onCreate, so it is null before that point.
     */
    public BaseIViewPresenter basePresenter;
    public LoadingDialog loadingDialog;
    /**
     * 随页面暂停、恢复的网页，见setupWebView
     */
    private WebView webView;
    private final List<InputListener> inputListeners = new ArrayList<>();
    /**
     * A third of the screen height in pixels, such as 640 on a 1920px-tall screen; layout changes
     * smaller than this are ignored.
     */
    private int keyHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 软键盘高度阈值为屏幕高度的1/3
        keyHeight = getResources().getDisplayMetrics().heightPixels / 3;
        setContentView(getLayoutId());
        // Not unbound on destroy: the screens still use their views in their own onDestroy after
        // calling super, and the views go with the activity.
        ButterKnife.bind(this);
        // Injection comes before the subclass hooks, so createPresenter and initData can read
        // route parameters.
        ARouter.getInstance().inject(this);
        onImmersionBarReady(ImmersionBar.with(this));
        basePresenter = createPresenter();
        initPresenter();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super, so a dialog that is still showing is closed while the activity
        // is alive.
        hideLoading();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    public abstract int getLayoutId();

    public abstract BaseIViewPresenter createPresenter();

    public void initPresenter() {
    }

    public abstract void initData();

    public void setListener() {
    }

    /**
     * 设置状态栏，传入的ImmersionBar由子类配置并init
     */
    public abstract void onImmersionBarReady(ImmersionBar bar);

    /**
     * 默认状态栏：白底黑字，内容在状态栏之下
     */
    public void setDefaultImmersionBar() {
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    public void showEmptyLayout(LoadingLayout layout) {
        layout.setStatus(LoadingLayout.Empty);
    }

    public void showErrorLayout(String msg, LoadingLayout layout) {
        layout.setErrorText(msg);
        layout.setStatus(LoadingLayout.Error);
    }

    public void showToast(String msg, int duration) {
        Toasty.normal(this, msg, duration).show();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Built once and reused on later calls.
            loadingDialog = new LoadingDialog.Builder(this).setMessage("加载中...").getDialog();
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Needs a focused view for its window token; with nothing focused it does nothing.
        if (manager != null && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 网页随页面暂停、恢复，离开页面时网页中的音视频不再播放
     */
    public void setupWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * 监听本页内容区域的布局变化来判断软键盘，并通知listener
     */
    public void setInputListener(InputListener listener) {
        // Registers the activity itself on the content view, and each call also adds the given
        // listener.
        findViewById(android.R.id.content).addOnLayoutChangeListener(this);
        addInputListener(listener);
    }

    public void addInputListener(InputListener listener) {
        // Listeners already present by equals are skipped, so each listener is notified once per
        // event.
        if (!inputListeners.contains(listener)) {
            inputListeners.add(listener);
        }
    }

    public void removeInputListener(InputListener listener) {
        inputListeners.remove(listener);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 布局底部上移超过阈值视为软键盘弹起，下移超过阈值视为收起
        if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) {
            // Iterating over a copy lets a listener remove itself from inside showTabbar without a
            // ConcurrentModificationException.
            for (InputListener listener : new ArrayList<>(inputListeners)) {
                listener.showTabbar();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes every result to the shared permission helper, which matches it by request code.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 软键盘状态的监听
     */
    public interface InputListener {
        /**
         * 软键盘收起
         */
        void showTabbar();
    }
}
