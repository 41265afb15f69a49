/*
 * Requests an SMS verification code for a phone number and reports the outcome through a
 * two-method callback. Unlike the profile requests, it sends no token.
 */
package com.elledor.webtv.module_user.util;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

/**
 * 给手机号发短信验证码（登录、找回密码、绑定共用）
 */
public class CodeRequest {

    /**
     * Callback for send: onSent on success, or onFailed with a message ready to display on error.
     */
    public interface Result {
        void onSent();

        void onFailed(String error);
    }

    public static void send(String phone, Result result) {
        EasyHttp.post(Url.GET_USER_GETCODE)
                .params("phone", phone)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // A positive code shows the server's text; zero or below shows the fixed
                        // failure message.
                        result.onFailed(e.getCode() > 0 ? e.getMessage() : "网络异常，验证码发送失败！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        result.onSent();
                    }
                });
    }
}
