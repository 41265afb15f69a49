/*
 * Declares the binding screen's callbacks and the requests for a code and for binding a
 * third-party account to a phone. Failures of the two requests are reported through separate
 * callbacks.
 */
package com.elledor.webtv.module_user.login.wx.binding;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

/**
 * 第三方登录绑定手机号
 */
public interface BindingContract {

    interface BindingView {
        void onLoginSuccess(UserInfoBean userInfo);

        void onBindFailed(String msg);

        void onCodeSent();

        /**
         * 验证码发送失败
         */
        void showError(String msg);
    }

    interface BindingPresenterModel {
        void getCode(String phone);

        void bindAccount(String uid, String nickName, String phone, String code, String invitation, String gender, String iconUrl);
    }
}
