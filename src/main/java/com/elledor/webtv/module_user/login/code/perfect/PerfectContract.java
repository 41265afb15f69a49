/*
 * Pairs a view that hears login success or failure with a presenter that submits phone, code,
 * nickname and invitation to register and log in.
 */
package com.elledor.webtv.module_user.login.code.perfect;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

/**
 * 新用户完善资料后登录
 */
public interface PerfectContract {

    interface PerfectView {
        void onLoginSuccess(UserInfoBean userInfoBean);

        void onLoginFailed(String error);
    }

    interface PerfectPresenterModel {
        void completeInfo(String phone, String code, String nickName, String invitation);
    }
}
