/*
 * Declares the callbacks an edit-profile screen gets from UserInfoPresenter. There is one callback
 * for each success or failure of the avatar upload, the profile update and the user fetch.
 */
package com.elledor.webtv.module_user.setting.userinfo;

import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

/**
 * 编辑资料：上传头像、修改性别与邮箱，成功后取回服务端的用户信息
 */
public interface UserInfoContract {

    interface UserInfoView {
        void showErrorMessage(String error);

        /** 资料已修改，接着取回用户信息 */
        void showUpdatingInfo();

        void onUpdateFailed(String error);

        void onUploadFailed(String s);

        /**
         * Gets the user that getUserInfo fetched. Despite its name, it reports the fetch, not the
         * update.
         */
        void onUpdateSuccess(UserInfoBean userInfoBean);

        /** 头像已上传，接着保存其余修改 */
        void saveChanges();
    }
}
