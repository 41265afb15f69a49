/*
 * Supplies the home screen's menu pages through the NewsService interface and is registered under
 * the router path /news/service, so other modules reach it by that path. Only the column news menu
 * and the special list build real pages from their arguments; every other method ignores its
 * arguments and returns a new TestFragment on each call.
 */
package com.elledor.webtv.module_news.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.module_home.home.TestFragment;
import com.elledor.webtv.commonlib.service.NewsService;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.module_news.news.newslist.NewListFragment;
import com.elledor.webtv.module_news.news.union.special.SpecialListFragment;

/**
 * 资讯模块对首页提供的页面。镇街、政务、抽奖、镇街3、JL新闻的页面不在本程序中，
 * 与首页对未知菜单的处理相同，给出“暂无内容”页，使页面与菜单一一对应
 */
@Route(path = "/news/service")
public class NewsServiceImpl implements NewsService {

    @Override
    public void init(Context context) {
    }

    /**
     * 首页的栏目新闻菜单，url为栏目ID
     */
    @Override
    public Fragment getTitleNewsFragment(String name, String url) {
        // name is not used; only the column id reaches the list.
        return NewListFragment.newInstance(url);
    }

    @Override
    public Fragment getTownListFragment(String name, String region) {
        return new TestFragment();
    }

    @Override
    public Fragment getGovernmentListFragment(String name, String region) {
        return new TestFragment();
    }

    @Override
    public Fragment getSpecialListFragment(String name, String region, boolean isHome) {
        // All three arguments are passed on, so the fragment itself decides how the home variant
        // differs.
        return SpecialListFragment.newInstance(name, region, isHome);
    }

    @Override
    public Fragment getLuckDrawHomeFragment(String tabId, String name, HomeActivityInterface callback) {
        return new TestFragment();
    }

    @Override
    public Fragment getTown3ListFragment(String name, String region) {
        return new TestFragment();
    }

    @Override
    public Fragment getJLNewsListFragment(int type) {
        return new TestFragment();
    }

    @Override
    public Fragment getJLMultiNewsFragment() {
        return new TestFragment();
    }
}
