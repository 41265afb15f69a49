package com.elledor.webtv.commonlib.utils.view;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * ViewPager里的页面，视图保存在rootView中，页面重建视图时复用
 */
public class ViewPageFragment extends Fragment {
    public View rootView;
}
