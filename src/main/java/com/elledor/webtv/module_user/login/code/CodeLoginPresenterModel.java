/*
 * Runs the two phone-login requests for a CodeLoginView. getCode hands the phone number to
 * CodeRequest and forwards its sent or failed result. login posts the phone and code and turns the
 * reply into exactly one view callback.
 */
package com.elledor.webtv.module_user.login.code;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.module_user.util.CodeRequest;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

/**
 * 验证码登录的请求：取验证码、用验证码登录
 */
public class CodeLoginPresenterModel implements CodeLoginContract.CodeLoginPresenterModel {
    /**
     * 服务端"用户不存在，需完善资料"的状态码
     */
    private static final int NEW_USER = 203;
    public CodeLoginContract.CodeLoginView view;

    public CodeLoginPresenterModel(CodeLoginContract.CodeLoginView view) {
        this.view = view;
    }

    @Override
    public void getCode(String phone) {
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
    public void login(String phone, String code) {
        EasyHttp.post(Url.CODE_USER_LOGIN)
                .params("phone", phone)
                .params("code", code)
                .execute(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // 203 sends a new user to profile completion; any other positive code, for
                        // example 401, shows the server message through onLoginFailed; 0 or a
                        // negative code is a network failure and shows a fixed text through
                        // onSubmitFailed.
                        if (e.getCode() == NEW_USER) {
                            view.navigateToPerfect();
                        } else if (e.getCode() > 0) {
                            view.onLoginFailed(e.getMessage());
                        } else {
                            view.onSubmitFailed("网络异常，登录失败！");
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoBean user) {
                        // Nothing is saved here; the user object only goes to the view.
                        view.onLoginSuccess(user);
                    }
                });
    }
}
