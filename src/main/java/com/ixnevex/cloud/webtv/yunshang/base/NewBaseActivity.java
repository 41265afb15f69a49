/*
 * Sets up an activity in a fixed order: the subclass's layout, view binding, status bar setup,
 * data loading, and then listeners. It also offers a toast and a loading dialog that is built once
 * and reused on each show.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;

import es.dmoral.toasty.Toasty;

/**
 * Activity基类：布局、状态栏、数据、监听依次由子类给出
 */
public abstract class NewBaseActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view set above, and initData and bindListeners run after it so
        // they can use bound views.
        ButterKnife.bind(this);
        initImmersionBar(ImmersionBar.with(this));
        initData();
        bindListeners();
    }

    protected abstract int getLayoutId();

    protected abstract void initImmersionBar(ImmersionBar immersionBar);

    protected abstract void initData();

    protected abstract void bindListeners();

    public void showToast(String msg) {
        Toasty.normal(this, msg).show();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).setMessage("加载中...").getDialog();
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing if the dialog was never created or is not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
