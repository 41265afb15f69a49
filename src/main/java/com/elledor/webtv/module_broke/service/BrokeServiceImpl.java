/*
 * Exposes the scoop module's home-tab pages to other modules under the ARouter path
 * /broke/service. Each call returns a new fragment and keeps no state.
 */
package com.elledor.webtv.module_broke.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.module_home.home.TestFragment;
import com.elledor.webtv.commonlib.service.BrokeService;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.module_broke.scoop.ScoopHomeFragment;

/**
 * 爆料模块给首页标签提供的页面
 */
@Route(path = "/broke/service")
public class BrokeServiceImpl implements BrokeService {

    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getScoopHomeFragment(String name, boolean hasBack) {
        // name and hasBack pass straight to ScoopHomeFragment.newInstanceWithFlag.
        return ScoopHomeFragment.newInstanceWithFlag(name, hasBack);
    }

    /**
     * 发布图文的页面不在代码中
     */
    @Override
    public Fragment getScoopAddPictureFragment(String name, HomeActivityInterface callback, boolean isHome) {
        return new TestFragment();
    }
}
