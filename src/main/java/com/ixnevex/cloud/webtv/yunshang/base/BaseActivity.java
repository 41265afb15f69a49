/*
 * Gives activities a toast helper and the shared single load dialog, opened here without a request
 * tag.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnevex.cloud.webtv.huancui.view.dialog.SimpleLoadDialog;

import es.dmoral.toasty.Toasty;

/**
 * Activity基类
 */
public class BaseActivity extends AppCompatActivity {

    public void showToast(String msg, int duration) {
        Toasty.normal(this, msg, duration).show();
    }

    /**
     * 显示加载框
     */
    public void showSimpleLoading() {
        // Closes whatever load dialog is current, whichever screen opened it, before showing a new
        // one.
        SimpleLoadDialog.dismiss();
        SimpleLoadDialog.create(this).show();
    }

    public void dismissLoading() {
        SimpleLoadDialog.dismiss();
    }
}
