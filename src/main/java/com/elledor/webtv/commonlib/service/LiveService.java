/*
 * ARouter IProvider returning live-module lists and the teletext page as Fragments;
 * getMixLiveListFragment filters by a string type code, where an empty string means all.
 */
package com.elledor.webtv.commonlib.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 直播模块对首页提供的页面，路由"/live/service"
 */
public interface LiveService extends IProvider {
    Fragment getLiveListFragment(String name);

    Fragment getTeleTextFragment(String name);

    /**
     * @param type ""为全部，"1"为电视，"2"为广播
     */
    Fragment getMixLiveListFragment(String name, String type);

    Fragment getNewLiveListFragment(String name, boolean isHome);
}
