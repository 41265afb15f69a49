/*
 * ARouter IProvider with one method returning the practice-centre page as a Fragment from a URL,
 * title and display flags.
 */
package com.elledor.webtv.commonlib.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 实践中心模块对首页提供的页面，路由"/practice/service"
 */
public interface PracticeService extends IProvider {
    Fragment getPracticeHomeFragment(String url, String name, boolean isHome, int homeStyle, boolean hasBack);
}
