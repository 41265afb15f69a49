/*
 * Supplies the practice home page to callers that reach PracticeService through the route path
 * "/practice/service"; init needs no setup.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.commonlib.constant.HomeStyle;
import com.elledor.webtv.commonlib.service.PracticeService;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.PracticeNewHomeFragment;

/**
 * 实践中心模块给首页标签提供的页面
 */
@Route(path = "/practice/service")
public class PracticeServiceImpl implements PracticeService {

    @Override
    public void init(Context context) {
    }

    /**
     * 栖霞样式为新版实践首页（没有返回时不显示标题栏），其它样式为实践首页（作为首页标签时隐藏返回按钮）
     *
     * @param url 实践机构id
     */
    @Override
    public Fragment getPracticeHomeFragment(String url, String name, boolean isHome, int homeStyle, boolean hasBack) {
        // For the QIXIA style the new home page gets the negation of hasBack, so hasBack false
        // passes true. Every other style gets the older page and uses isHome, ignoring hasBack.
        if (homeStyle == HomeStyle.QIXIA) {
            return PracticeNewHomeFragment.newInstance(url, name, !hasBack);
        }
        return PracticeHomeFragment.newInstance(url, name, isHome);
    }
}
