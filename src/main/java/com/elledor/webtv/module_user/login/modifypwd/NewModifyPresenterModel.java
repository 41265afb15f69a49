/*
 * Runs the two steps of resetting a password by phone. getCode asks the shared code request to
 * send a code to the phone; modifyPassword then posts the phone, new password and code. Each
 * result reaches the view through its matching success or failure callback.
 */
package com.elledor.webtv.module_user.login.modifypwd;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.module_user.util.CodeRequest;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

/**
 * 找回密码的请求：取验证码、提交新密码（MD5）
 */
public class NewModifyPresenterModel implements NewModifyContract.NewModifyPresenterModel {
    public NewModifyContract.NewModifyView view;

    public NewModifyPresenterModel(NewModifyContract.NewModifyView view) {
        this.view = view;
    }

    @Override
    public void getCode(String phone) {
        // Sending the code, and the wording of any error, are left to CodeRequest; this method
        // only relays onSent and onFailed to the view.
        CodeRequest.send(phone, new CodeRequest.Result() {
            @Override
            public void onSent() {
                view.onCodeSent();
            }

            @Override
            public void onFailed(String error) {
                view.onCodeSendFailed(error);
            }
        });
    }

    @Override
    public void modifyPassword(String phone, String md5Password, String code) {
        EasyHttp.post(Url.GET_MODIFY_PWD)
                .params("phone", phone)
                .params("password", md5Password)
                .params("code", code)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // For a positive code the server's message is shown; otherwise the fixed
                        // network-failure text for modifying is used.
                        view.onPasswordChangeFailed(e.getCode() > 0 ? e.getMessage() : "网络异常，修改失败！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The reply body is not read, so any success counts as a changed password.
                        view.onModifySuccess();
                    }
                });
    }
}
