package com.ixnevex.cloud.webtv.yunshang.base;

import androidx.fragment.app.Fragment;

/**
 * 页面Fragment基类
 */
public class BaseFragment extends Fragment {
}
