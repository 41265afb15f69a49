/*
 * Pairs the campaign list view with its presenter. The presenter loads the list, and the view
 * shows the result, an empty state, an error or a log message.
 */
package com.ixnevex.cloud.webtv.huancui.campaign;

import com.ixnevex.cloud.webtv.huancui.base.BasePresenter;
import com.ixnevex.cloud.webtv.huancui.base.BaseView;
import com.ixnevex.cloud.webtv.huancui.entity.CampaignBean;

import java.util.List;

/**
 * 活动列表
 */
public interface CampaignContract {

    interface CampaignView extends BaseView<CampaignPresenter> {
        void init();

        void showLog(String msg);

        void showSuccess(List<CampaignBean> campaignBeanList);

        void showError();

        /**
         * Kept separate from showSuccess so an empty result gets its own state.
         */
        void showEmpty();
    }

    interface CampaignPresenter extends BasePresenter {
        //加载活动列表
        void CampaginHttpInvoke();
    }
}
