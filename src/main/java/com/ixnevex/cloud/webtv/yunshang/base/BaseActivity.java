package com.ixnevex.cloud.webtv.yunshang.base;

import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

/**
 * Activity基类
 */
public class BaseActivity extends AppCompatActivity {

    public void showToast(String msg, int duration) {
        Toasty.normal(this, msg, duration).show();
    }
}
