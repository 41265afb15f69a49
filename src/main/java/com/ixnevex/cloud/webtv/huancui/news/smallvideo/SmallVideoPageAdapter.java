/*
 * Feeds a ViewPager one fixed list of fragments, one per small-video section. The tab titles come
 * from a separate section list.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 小视频栏目页，标题取各栏目名
 */
public class SmallVideoPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Set through setData, without a redraw being requested. It must be set before any page title
     * is asked for, and must hold an entry for every fragment position.
     */
    private List<SmallVideoActivity.SectionsData> sections;

    public SmallVideoPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setData(List<SmallVideoActivity.SectionsData> sections) {
        this.sections = sections;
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
        // Page i takes its title from sections[i], so sections must follow the same order as
        // fragments.
        return sections.get(position).getTitle();
    }
}
