/*
 * Hands the home module its campaign-related fragments through the ActivitiesService interface.
 * The @Route path lets ARouter find this class by "/act/service". Every method builds a new
 * fragment on each call and keeps no state.
 */
package com.ixnevex.cloud.webtv.huancui.campaign.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.module_home.home.TestFragment;
import com.elledor.webtv.commonlib.service.ActivitiesService;
import com.ixnevex.cloud.webtv.huancui.campaign.CamPaignFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;

/**
 * 活动模块对首页提供的页面：活动菜单为活动列表；选手列表为投票页；调查问卷不在本程序中，给出“暂无内容”页
 */
@Route(path = "/act/service")
public class ActivitiesServiceImpl implements ActivitiesService {

    /**
     * Left empty because the service has nothing to prepare.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getActivityTempFragment(String name, boolean hasBack, int type) {
        // name, hasBack and type are all ignored. Every call returns a fresh campaign-list
        // fragment.
        return CamPaignFragment.newInstance();
    }

    @Override
    public Fragment getPlayerListFragment(int actId, Long pageViews, Integer sumPlayer, Integer sumVote, Integer voteStatus, Integer actStatus, boolean isHideTop) {
        // All seven arguments are passed to PlayerListFragment unchanged.
        return PlayerListFragment.newInstance(actId, pageViews, sumPlayer, sumVote, voteStatus, actStatus, isHideTop);
    }

    @Override
    public Fragment getTeleVoteFragment(int surveyActId, int sceneId) {
        // Both ids are ignored, and a new TestFragment is returned whatever they are.
        return new TestFragment();
    }
}
