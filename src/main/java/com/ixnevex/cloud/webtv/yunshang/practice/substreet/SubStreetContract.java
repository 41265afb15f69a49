/*
 * Defines the roles for the sub-street list. The presenter forwards getList to the model, and the
 * model's result returns through the presenter's setList or setError to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

public interface SubStreetContract {

    interface SubStreetView {

        void setList(List<PracticeListBean> list);

        void setError(String errorMsg);

    }

    interface SubStreetModel {

        void getList(String id);

    }

    interface SubStreetPresenter {

        void getList(String id);

        void setList(List<PracticeListBean> list);

        void setError(String errorMsg);

    }
}
