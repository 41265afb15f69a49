package com.elledor.webtv.commonlib.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 活动模块对首页提供的页面，路由"/act/service"
 */
public interface ActivitiesService extends IProvider {
    Fragment getActivityTempFragment(String name, boolean hasBack, int type);
}
