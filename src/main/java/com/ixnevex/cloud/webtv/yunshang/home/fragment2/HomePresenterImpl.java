/*
 * Turns the top menu config into home tab pages and passes them to the view; onDestroy drops the
 * view so later results go nowhere.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 按顶部栏目的类型生成各栏目页面
 */
public class HomePresenterImpl implements HomeContract.HomeViewPresenter {
    private HomeContract.HomeView view;

    public HomePresenterImpl(HomeContract.HomeView view) {
        this.view = view;
    }

    @Override
    public void setConfig(List<AppConfigBean.ThreeMenus> threeMenus) {
        // fragments and names are filled in the same order, so tab i's title is names[i]; for
        // example, menus of types 1, 3 and 1 give two tabs, both home news pages.
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (threeMenus != null) {
            for (AppConfigBean.ThreeMenus menu : threeMenus) {
                // The type ids are those of the bottom menus; a type whose page is not part of the
                // program adds no tab.
                if (menu.getTypeId() == 1) {
                    //首页新闻
                    fragments.add(HomeFragment.newInstance(false, null));
                    names.add(menu.getMenuName());
                }
            }
        }
        // A null menu list, or one with no type 1 menus, yields no pages, and then the view is not
        // called at all.
        if (view != null && !fragments.isEmpty()) {
            view.setNavigation(fragments, names.toArray(new String[0]));
        }
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
