/*
 * Pairs a model that loads a live article by id with a view that receives either the article or an
 * error message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import com.ixnevex.cloud.webtv.yunshang.entity.LiveNormalBean;

public class LiveNormalContract {

    interface LiveNormalModel {
        void getData(String id);
    }

    interface LiveNormalView {
        void setData(LiveNormalBean entity);

        void setNetError(String msg);

        void setError(String msg);
    }
}
