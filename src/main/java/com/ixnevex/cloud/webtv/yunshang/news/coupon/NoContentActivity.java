/*
 * Fills the whole screen with a single centered text view saying there is no content, built in
 * code without a layout; the empty coupon page classes inherit this unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * 优惠券的找券、排行榜、专题、标签页不在本程序中，与首页对未知页面的处理相同，显示“暂无内容”
 */
public class NoContentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("暂无内容");
        setContentView(text);
    }
}
