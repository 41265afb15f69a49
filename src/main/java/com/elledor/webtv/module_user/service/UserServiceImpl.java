package com.elledor.webtv.module_user.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.module_home.home.TestFragment;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;

/**
 * 用户模块对首页提供的页面。个人中心页尚不在本程序中，
 * 与首页对未知菜单的处理相同，给出“暂无内容”页
 */
@Route(path = "/user/userInfo")
public class UserServiceImpl implements UserService {

    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getUserCenterFragment(HomeActivityInterface callback) {
        return new TestFragment();
    }
}
