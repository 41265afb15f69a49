/*
 * Sets out the MVP roles for the practice home screen: the presenter fetches a PracticeListBean by
 * id through the model and passes either the bean or an error string back to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

public interface PracticeHomeContract {
    interface PracticeHomeView {

        // 返回数据
        void setData(PracticeListBean bean);

        // 返回错误
        void setError(String error);

    }

    interface PracticeHomePresenter {

        // 获取数据
        void getData(String id);

        // 设置数据
        void setData(PracticeListBean bean);

        // 设置错误
        void setError(String error);
    }

    interface PracticeHomeModel {

        // 获取数据
        void getData(String id);
    }
}
