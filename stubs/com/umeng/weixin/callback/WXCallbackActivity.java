// Stand-in for Umeng's WeChat callback activity (vendor service; WeChat and its SDK can't be had
// here): WeChat would hand it the result of a share or sign-in for U-Share; with no WeChat there is
// no result, so it closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
