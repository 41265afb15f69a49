package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the home tab view, which receives one page fragment per tab with matching tab names, with
 * the presenter that builds those pages from menu config.
 */
public interface HomeContract {

    interface HomeView {
        void setNavigation(ArrayList<Fragment> fragments, String[] tabName);
    }

    interface HomeViewPresenter {
        void setConfig(List<AppConfigBean.ThreeMenus> threeMenus);

        void onDestroy();
    }
}
