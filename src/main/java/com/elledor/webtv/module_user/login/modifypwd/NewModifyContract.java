/*
 * Declares the password-reset view callbacks, a success and a failure for each request, and the
 * presenter methods that send a code and submit the new password.
 */
package com.elledor.webtv.module_user.login.modifypwd;

/**
 * 用手机验证码重设密码
 */
public interface NewModifyContract {

    interface NewModifyView {
        void onModifySuccess();

        void onPasswordChangeFailed(String error);

        void onCodeSendFailed(String error);

        void onCodeSent();
    }

    interface NewModifyPresenterModel {
        void getCode(String phone);

        void modifyPassword(String phone, String md5Password, String code);
    }
}
