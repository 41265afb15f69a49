package com.elledor.webtv.commonlib.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 活动模块对首页提供的页面，路由"/act/service"
 */
public interface ActivitiesService extends IProvider {
    Fragment getActivityTempFragment(String name, boolean hasBack, int type);

    /**
     * 活动的选手列表(投票)
     */
    Fragment getPlayerListFragment(int actId, Long pageViews, Integer sumPlayer, Integer sumVote, Integer voteStatus, Integer actStatus, boolean isHideTop);
}
