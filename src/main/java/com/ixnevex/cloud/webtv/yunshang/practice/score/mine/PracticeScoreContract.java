/*
 * Declares the callbacks a volunteer's personal page receives from PracticeScorePresenter for the
 * detail lookup, the upload token request and the head image update.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public interface PracticeScoreContract {
    interface PracticeScoreView {
        void setVolunteerDetail(PracticeVolunteerDetailBean data);

        void setVolunteerDetailError(String errCode);

        /**
         * flag is the value passed to getUpToken, handed back unchanged on both success and error.
         */
        void setUpToken(UpTokenBean data, boolean flag);

        void setUpTokenError(boolean data);

        void updateHeadSuccess(String message);

        void updateHeadError(String message);
    }
}
