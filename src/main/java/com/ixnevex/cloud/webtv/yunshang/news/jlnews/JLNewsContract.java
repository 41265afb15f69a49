/*
 * Callbacks for showing a loaded news detail or a load failure.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews;

import com.ixnevex.cloud.webtv.yunshang.entity.JLNewDetailBean;

public class JLNewsContract {

    interface JLNewsView {
        void setDetail(JLNewDetailBean detailBean);

        void setError();
    }
}
