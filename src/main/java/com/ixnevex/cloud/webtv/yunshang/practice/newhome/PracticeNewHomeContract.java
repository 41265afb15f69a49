/*
 * Lists what the new practice home screen accepts: its menu entries, the page's main data, a
 * volunteer-info bean and an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;

import java.util.List;

public interface PracticeNewHomeContract {
    interface PracticeNewHomeView {
        void setMenu(List<PracticeHomeMenuBean> menuList);

        void setHomeData(PracticeNewHomeBean practiceNewHomeBean);

        void showError(String msg);

        void setVolunteerInfo(PracticeIsVolunteerBean practiceIsVolunteerBean);
    }
}
