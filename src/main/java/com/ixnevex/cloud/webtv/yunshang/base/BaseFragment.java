/*
 * Gives fragments a toast helper that uses the fragment's current context.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import androidx.fragment.app.Fragment;

import es.dmoral.toasty.Toasty;

/**
 * 页面Fragment基类
 */
public class BaseFragment extends Fragment {

    public void showToast(String msg, int duration) {
        Toasty.normal(getContext(), msg, duration).show();
    }
}
