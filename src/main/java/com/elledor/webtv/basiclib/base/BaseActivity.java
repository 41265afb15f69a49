package com.elledor.webtv.basiclib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类：加载布局、绑定控件、注入路由参数，然后依次调用initPresenter、initData
 */
public abstract class BaseActivity extends AppCompatActivity {
    public BaseIViewPresenter basePresenter;
    public LoadingDialog loadingDialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        onImmersionBarReady(ImmersionBar.with(this));
        basePresenter = createPresenter();
        initPresenter();
        initData();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract BaseIViewPresenter createPresenter();

    public abstract void initPresenter();

    public abstract void initData();

    /**
     * 设置状态栏，传入的ImmersionBar由子类配置并init
     */
    public abstract void onImmersionBarReady(ImmersionBar bar);

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
