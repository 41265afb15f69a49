/*
 * Declares what the personal-center screen is told: user points info or an error text, the
 * exchange rate or a bare failure, the result message of a send, and the advertisement list.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import com.ixnevex.cloud.webtv.yunshang.entity.ExchangerRateBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;

import java.util.List;

/**
 * 个人中心
 */
public interface UserCenterContract {

    interface UserCenterView {
        void integralSuccess(IntegralUserInfoBean userInfoBean);

        void integralError(String message);

        void exchangerRateSuccess(ExchangerRateBean exchangerRateBean);

        void exchangerRateError();

        void sendSuccess(String msg);

        void sendError(String msg);

        void setAdvList(List<LuckDrawAdvBean> beans);
    }
}
