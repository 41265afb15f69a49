/*
 * Posts a new user's details to the register endpoint and hands the outcome to the view. On
 * success the view gets the returned UserInfoBean; on failure it gets an error message.
 */
package com.elledor.webtv.module_user.login.code.perfect;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

/**
 * 用手机号、验证码、昵称和邀请码注册并登录
 */
public class PerfectPresenterModel implements PerfectContract.PerfectPresenterModel {
    /**
     * Receives every result. It is set once in the constructor and never cleared, so it stays
     * referenced while a request is pending.
     */
    public PerfectContract.PerfectView view;

    public PerfectPresenterModel(PerfectContract.PerfectView view) {
        this.view = view;
    }

    @Override
    public void completeInfo(String phone, String code, String nickName, String invitation) {
        // The four values are sent as given, with no checks here, and invitation goes out under
        // the name inviteCode.
        EasyHttp.post(Url.GET_USER_REGISTER)
                .params("phone", phone)
                .params("code", code)
                .params("nickName", nickName)
                .params("inviteCode", invitation)
                .execute(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A positive error code is taken as a server reply, and its message is
                        // shown. A code of zero or below falls back to the fixed network-failure
                        // text.
                        view.onLoginFailed(e.getCode() > 0 ? e.getMessage() : "网络异常，登录失败！");
                    }

                    @Override
                    public void onSuccess(UserInfoBean user) {
                        view.onLoginSuccess(user);
                    }
                });
    }
}
