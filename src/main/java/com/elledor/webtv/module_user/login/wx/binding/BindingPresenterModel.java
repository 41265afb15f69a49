/*
 * Carries out the binding screen's two requests. getCode relays CodeRequest's outcome to
 * onCodeSent or showError. bindAccount posts the third-party profile with phone, code and
 * invitation, then hands the view either the logged-in user or an error message.
 */
package com.elledor.webtv.module_user.login.wx.binding;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.module_user.util.CodeRequest;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

/**
 * 绑定的请求：取验证码、把第三方账号绑到手机号并登录
 */
public class BindingPresenterModel implements BindingContract.BindingPresenterModel {
    /**
     * Set in the constructor and used by all four callbacks.
     */
    public BindingContract.BindingView view;

    public BindingPresenterModel(BindingContract.BindingView view) {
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
                view.showError(error);
            }
        });
    }

    @Override
    public void bindAccount(String uid, String nickName, String phone, String code, String invitation, String gender, String iconUrl) {
        // Parameter names differ from the arguments: invitation goes as inviteCode, gender as sex
        // and iconUrl as logo. All values are sent unchecked.
        EasyHttp.post(Url.WXBINDING)
                .params("uid", uid)
                .params("nickName", nickName)
                .params("phone", phone)
                .params("code", code)
                .params("inviteCode", invitation)
                .params("sex", gender)
                .params("logo", iconUrl)
                .execute(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A positive code shows the server's message; otherwise the fixed
                        // network-failure text for binding is used.
                        view.onBindFailed(e.getCode() > 0 ? e.getMessage() : "网络异常，绑定失败！");
                    }

                    @Override
                    public void onSuccess(UserInfoBean user) {
                        // The reply is already a logged-in user, so success goes straight to
                        // onLoginSuccess with no separate login call.
                        view.onLoginSuccess(user);
                    }
                });
    }
}
