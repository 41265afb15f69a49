/*
 * Screen that only forwards onCreate to BaseActivity; it sets no layout and reads no extras.
 */
package com.ixnevex.cloud.webtv.huancui.circle.publish;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.huancui.base.BaseActivity;

public class CirclePublishActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
