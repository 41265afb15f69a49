/*
 * Serves a ViewPager from a fixed list of fragment pages, with tab titles taken by the same
 * position from a list given later through setTitles.
 */
package com.elledor.webtv.module_live.teletext.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 图文直播详情的标签页，标题与页面一一对应
 */
public class TeleTextPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Left null by the constructor; getPageTitle indexes it directly, so setTitles must give at
     * least one title per fragment first.
     */
    private List<String> titles;

    public TeleTextPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
