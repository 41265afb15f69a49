/*
 * Inherits all callback handling from WXCallbackActivity and adds nothing.
 */
package com.ixnevex.cloud.webtv.huancui.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
