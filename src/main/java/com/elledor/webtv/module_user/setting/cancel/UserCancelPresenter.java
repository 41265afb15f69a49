/*
 * Handles the two steps of cancelling an account. sendCode relays CodeRequest's result to the
 * view. cancelAccount posts the phone, the code and the stored token; on success it removes the
 * saved token and login from Hawk and blanks four CommonUtils values, then tells the view.
 */
package com.elledor.webtv.module_user.setting.cancel;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_user.util.CodeRequest;
import com.orhanobut.hawk.Hawk;

/**
 * 注销账户的请求；服务端注销后本机的登录信息一并清除
 */
public class UserCancelPresenter {
    private static final String USER_CANCEL = "http://conf.appserver.example/App_Config/user/userCancel";
    public UserCancelContract.UserCancelView view;

    public UserCancelPresenter(UserCancelContract.UserCancelView view) {
        this.view = view;
    }

    public void sendCode(String phone) {
        CodeRequest.send(phone, new CodeRequest.Result() {
            @Override
            public void onSent() {
                view.sendCodeSuccess();
            }

            @Override
            public void onFailed(String error) {
                view.sendCodeError(error);
            }
        });
    }

    /**
     * The token is read from CommonUtils when the request is built, not when the screen opened.
     */
    public void cancelAccount(String phone, String code) {
        EasyHttp.post(USER_CANCEL)
                .params("phone", phone)
                .params("code", code)
                .params("token", CommonUtils.getInstance().getToken())
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // A positive code gives the server's message; otherwise the fixed
                        // network-failure text for cancelling is used.
                        view.cancelError(e.getCode() > 0 ? e.getMessage() : "网络异常，注销失败！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Local login data is cleared only after the server confirms, so a failed
                        // request leaves the local login in place.
                        Hawk.delete("token");
                        Hawk.delete("login");
                        // These four values are set to empty strings rather than removed.
                        CommonUtils.getInstance().put("nickName", "");
                        CommonUtils.getInstance().put("loginToken", "");
                        CommonUtils.getInstance().put("userName", "");
                        CommonUtils.getInstance().put("inviteCode", "");
                        // The view is told last, after all local data has been cleared.
                        view.cancelSuccess();
                    }
                });
    }
}
