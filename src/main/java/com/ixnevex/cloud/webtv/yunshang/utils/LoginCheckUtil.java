/*
 * Asks the common library whether the saved login is still valid, and relays the boolean result or
 * the error message to this class's own callback interface.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.service.UserService;

/**
 * 向服务端确认保存的登录是否有效
 */
public class LoginCheckUtil {

    /**
     * Relays onLoginResult to onChecked and onError to onError unchanged. The result arrives
     * whenever the library calls back.
     */
    public static void checkLogin(Activity activity, final LoginCallback callback) {
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginResult(boolean isLogin) {
                callback.onChecked(isLogin);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    public interface LoginCallback {
        void onChecked(boolean isLogin);

        void onError(String msg);
    }
}
