/*
 * Tracks whether a ViewPager page is shown to the user and calls onFragmentVisibleChange only when
 * that state changes and the page has a view.
 */
package com.elledor.webtv.commonlib.utils.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * ViewPager里的页面，视图保存在rootView中，页面重建视图时复用；
 * 视图建好后，页面对用户显示或隐藏时调用onFragmentVisibleChange（懒加载）
 */
public class ViewPageFragment extends Fragment {
    public View rootView;
    /**
     * The last state that was reported, so a repeated hint with the same value does not fire
     * twice.
     */
    private boolean fragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive while rootView is null are not reported; onViewCreated reports the
        // page as visible later.
        if (rootView != null && isVisibleToUser != fragmentVisible) {
            fragmentVisible = isVisibleToUser;
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handles a page that was already marked visible before its view existed, and reports it
        // as visible once.
        if (getUserVisibleHint() && !fragmentVisible) {
            fragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    /**
     * Hook for subclasses, for example to load data the first time the page becomes visible; it
     * does nothing by default.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
