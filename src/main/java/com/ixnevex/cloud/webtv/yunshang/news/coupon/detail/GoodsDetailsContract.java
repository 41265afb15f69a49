/*
 * Callbacks a coupon goods detail screen receives: the detail loaded or failed, and a coin grant
 * succeeded or failed with a message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QuanDetailsBean;

public class GoodsDetailsContract {

    interface GoodsDetailsView {
        void onError(boolean isRefresh);

        void onSuccess(QuanDetailsBean quanDetails, boolean isNew);

        void getCoinSuccess(CoinBean bean);

        void getCoinFailure(String str);
    }
}
