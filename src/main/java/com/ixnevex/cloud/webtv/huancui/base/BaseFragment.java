package com.ixnevex.cloud.webtv.huancui.base;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {
}
