// Stand-in for Umeng's share SDK (U-Share, not served; its servers and the share apps can't be had
// here): the app hands activity results to it, and with no share in progress there is nothing to finish.
// A WeChat sign-in (getPlatformInfo) is not available here: the listener is told so at once.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, 0, new UnsupportedOperationException("此处不支持第三方登录"));
    }
}
