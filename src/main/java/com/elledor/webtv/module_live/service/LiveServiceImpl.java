/*
 * Supplies the live module's pages to other modules under the ARouter path /live/service. Each
 * getter builds a new fragment through that fragment's own factory and keeps nothing.
 */
package com.elledor.webtv.module_live.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.commonlib.service.LiveService;
import com.elledor.webtv.module_live.teletext.TeleTextFragment;
import com.elledor.webtv.module_live.teletext.list.LiveListFragment;
import com.elledor.webtv.module_live.teletext.mixlive.MixLiveListFragment;
import com.elledor.webtv.module_live.teletext.newlivelist.NewLiveListFragment;

/**
 * 直播模块给首页标签提供的页面
 */
@Route(path = "/live/service")
public class LiveServiceImpl implements LiveService {

    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getLiveListFragment(String name) {
        // name is passed unchanged to every factory. No null or empty check is made here.
        return LiveListFragment.newInstance(name);
    }

    @Override
    public Fragment getTeleTextFragment(String name) {
        return TeleTextFragment.newInstance(name);
    }

    @Override
    public Fragment getMixLiveListFragment(String name, String type) {
        return MixLiveListFragment.newInstance(name, type);
    }

    /**
     * @param isHome 作为首页标签时隐藏返回按钮
     */
    @Override
    public Fragment getNewLiveListFragment(String name, boolean isHome) {
        return NewLiveListFragment.createWithTitle(name, isHome);
    }
}
