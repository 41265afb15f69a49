/*
 * Factory that builds the shared HomeFragment2 with fixed arguments, passing through only the
 * three-menu list and the circle-module flag.
 */
package com.elledor.module_home.home.nanbu;

import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeFragment2;

import java.util.List;

/**
 * 站点148的首页：不显示应用图标，标题居中，顶部标签来自threeMenus
 */
public class NanBuHomeFragment {

    public static HomeFragment2 newInstance(List<AppConfigBean.ThreeMenus> threeMenus, boolean isHaveCircleModule) {
        return HomeFragment2.newInstance("4", null, null, threeMenus, isHaveCircleModule);
    }
}
