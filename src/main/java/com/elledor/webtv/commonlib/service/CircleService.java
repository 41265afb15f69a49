/*
 * ARouter IProvider with a single method, which returns the circle home page as a BaseFragment
 * rather than a plain Fragment, given a name and callback.
 */
package com.elledor.webtv.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;

/**
 * 圈子模块对首页提供的页面，路由"/circles/services"
 */
public interface CircleService extends IProvider {
    BaseFragment getCircleHomeFragment(String name, HomeActivityInterface callback);
}
