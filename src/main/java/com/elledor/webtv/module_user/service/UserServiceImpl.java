/*
 * Registered with ARouter under /user/userInfo, so callers can fetch it by that path and use it
 * through the UserService interface to get the user-center page.
 */
package com.elledor.webtv.module_user.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterFragment;

/**
 * 用户模块对首页提供的页面：个人中心
 */
@Route(path = "/user/userInfo")
public class UserServiceImpl implements UserService {

    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getUserCenterFragment(HomeActivityInterface callback) {
        // The callback is ignored, and every call returns a new fragment.
        return UserCenterFragment.newInstance();
    }
}
