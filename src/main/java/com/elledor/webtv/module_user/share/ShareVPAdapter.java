/*
 * Pager adapter that serves a fixed list of fragments and labels each page by position from a
 * two-entry title table.
 */
package com.elledor.webtv.module_user.share;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 邀请好友页的两页：邀请攻略、我的好友
 */
public class ShareVPAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by position, so the fragment list must have the invite-guide page first and the
     * friends page second. A third page would make getPageTitle throw.
     */
    private static final String[] TITLES = {"邀请攻略", "我的好友"};
    private final List<Fragment> fragments;

    public ShareVPAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept, not copied, so the caller's later changes show up in getItem and
        // getCount.
        this.fragments = fragments;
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
        return TITLES[position];
    }
}
