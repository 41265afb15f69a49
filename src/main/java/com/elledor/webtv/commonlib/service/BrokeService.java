/*
 * ARouter IProvider returning the scoop module's screens as Fragments; getScoopAddPictureFragment
 * also receives a HomeActivityInterface callback and a flag for home use from its caller.
 */
package com.elledor.webtv.commonlib.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;

/**
 * 爆料模块对首页提供的页面，路由"/broke/service"
 */
public interface BrokeService extends IProvider {
    Fragment getScoopHomeFragment(String name, boolean hasBack);

    Fragment getScoopAddPictureFragment(String name, HomeActivityInterface callback, boolean isHome);
}
