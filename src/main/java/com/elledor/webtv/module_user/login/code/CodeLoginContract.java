/*
 * Splits phone-code login into the screen's callbacks and the two requests the screen can start; a
 * login ends in success, a move to profile completion, or one of two failures.
 */
package com.elledor.webtv.module_user.login.code;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

/**
 * 手机验证码登录
 */
public interface CodeLoginContract {

    interface CodeLoginView {
        void onCodeSent();

        void onLoginSuccess(UserInfoBean userInfoBean);

        /**
         * 新用户：先完善资料
         */
        void navigateToPerfect();

        void onCodeSendFailed(String error);

        void onLoginFailed(String error);

        void onSubmitFailed(String error);
    }

    interface CodeLoginPresenterModel {
        void getCode(String phone);

        void login(String phone, String code);
    }
}
