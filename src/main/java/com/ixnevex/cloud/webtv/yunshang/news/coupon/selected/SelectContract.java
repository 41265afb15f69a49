/*
 * Callbacks for the coupon selection screen: the paged list with its top and last page flags, plus
 * album and ranking loads, each with success and failure.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;

import java.util.List;

public class SelectContract {

    interface SelectView {
        void error(boolean mIsTop);

        void success(List<ShopDetailsBean> data, boolean mIsTop, boolean lastPage);

        void getSpeSuccess(AlbumShopBean data);

        void getSpeErrpr();

        void getRankSuccess(AlbumShopBean data);

        void getRankError();
    }
}
