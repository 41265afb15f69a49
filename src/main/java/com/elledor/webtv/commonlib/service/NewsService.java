/*
 * ARouter IProvider returning the news module's pages as Fragments: a link page built from a URL,
 * several lists filtered by a region string, a lucky-draw home tied to a tab id and callback, and
 * two JL pages, one keyed by an int type.
 */
package com.elledor.webtv.commonlib.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;

/**
 * 资讯模块对首页提供的页面，路由"/news/service"
 */
public interface NewsService extends IProvider {
    Fragment getTitleNewsFragment(String name, String url);

    Fragment getTownListFragment(String name, String region);

    Fragment getGovernmentListFragment(String name, String region);

    Fragment getSpecialListFragment(String name, String region, boolean isHome);

    Fragment getLuckDrawHomeFragment(String tabId, String name, HomeActivityInterface callback);

    Fragment getTown3ListFragment(String name, String region);

    Fragment getJLNewsListFragment(int type);

    Fragment getJLMultiNewsFragment();
}
