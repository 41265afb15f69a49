/*
 * Pairs the splash view with its presenter: the presenter fetches token and config data, and the
 * view gets the results through callbacks such as showSuccess, showError, loginSuccess and
 * loginError.
 */
package com.ixnevex.cloud.webtv.huancui.main;

import android.content.Context;

import com.ixnevex.cloud.webtv.huancui.base.BasePresenter;
import com.ixnevex.cloud.webtv.huancui.base.BaseView;
import com.ixnevex.cloud.webtv.huancui.entity.TokenBean;

public interface MainContract{
    interface mainView extends BaseView<mainPresenter> {
       void showMessage(String msg);

       void showLastTime(String time);

       void showError();

       void showSuccess();

       void skip();

       void setNetWork();

       void loginSuccess(TokenBean bean);

       void loginError();

    }

    interface mainPresenter extends BasePresenter {

        void configHttpGet();

       String skipToAdv(Context context);

        void countDown(long l);

        void setConfig();

        void loginTimeHttpInvoke(String loginToken);
    }
}
