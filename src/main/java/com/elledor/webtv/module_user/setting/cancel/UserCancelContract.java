/*
 * Declares the success and failure callbacks for sending the cancel code and for cancelling the
 * account.
 */
package com.elledor.webtv.module_user.setting.cancel;

/**
 * 注销账户：给本账号手机发验证码，凭验证码注销
 */
public interface UserCancelContract {

    interface UserCancelView {
        void sendCodeError(String message);

        void sendCodeSuccess();

        void cancelError(String message);

        void cancelSuccess();
    }
}
