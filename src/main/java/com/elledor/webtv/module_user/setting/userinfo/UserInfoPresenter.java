/*
 * Sends the logged-in user's avatar upload, profile update and user fetch to the server, each
 * carrying the token held by CommonUtils. No method returns a result; each EasyHttp callback calls
 * one view method instead. The success of one request is the view's cue for the next: upload
 * success calls saveChanges, update success calls showUpdatingInfo, and fetch success hands the
 * UserInfoBean to onUpdateSuccess. Errors become a message string for the matching failure
 * callback.
 */
package com.elledor.webtv.module_user.setting.userinfo;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

/**
 * 登录用户资料的请求，以登录token表明是谁
 */
public class UserInfoPresenter {
    /**
     * Set once by the constructor and read from every callback, so the view must still accept
     * calls whenever a response arrives.
     */
    public UserInfoContract.UserInfoView view;

    public UserInfoPresenter(UserInfoContract.UserInfoView view) {
        this.view = view;
    }

    /**
     * 上传头像，图片为Base64编码
     */
    public void uploadHeadIcon(String base64) {
        EasyHttp.post(Url.GET_HEAD_ICON)
                .params("token", CommonUtils.getInstance().getToken())
                .params("headImg", base64)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // A positive ApiException code means the server sent a readable message,
                        // which is shown as is. A code of zero or below, e.g. 0 or -1, shows the
                        // fixed network-failure text instead. The other two requests follow the
                        // same rule.
                        view.onUploadFailed(e.getCode() > 0 ? e.getMessage() : "网络异常，头像上传失败！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The response body is ignored; only the fact of success moves the view
                        // on.
                        view.saveChanges();
                    }
                });
    }

    /**
     * Sends sex, email and nickname together in one request. Nothing is checked here, so empty
     * values go to the server as given.
     */
    public void updateUserInfo(String sex, String email, String nickName) {
        EasyHttp.post(Url.GET_CHANGE_INFO)
                .params("token", CommonUtils.getInstance().getToken())
                .params("sex", sex)
                .params("email", email)
                .params("nickName", nickName)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        view.onUpdateFailed(e.getCode() > 0 ? e.getMessage() : "网络异常，修改失败！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // As with the upload, success carries no data; the view is told to fetch
                        // the updated user.
                        view.showUpdatingInfo();
                    }
                });
    }

    /**
     * Asks for the user by userId while still sending the token. A failure here goes to
     * showErrorMessage rather than onUpdateFailed.
     */
    public void getUserInfo(String userId) {
        EasyHttp.get(Url.GET_USER_INFO)
                .params("token", CommonUtils.getInstance().getToken())
                .params("userId", userId)
                .execute(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        view.showErrorMessage(e.getCode() > 0 ? e.getMessage() : "网络异常，获取信息失败！");
                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        view.onUpdateSuccess(userInfoBean);
                    }
                });
    }
}
