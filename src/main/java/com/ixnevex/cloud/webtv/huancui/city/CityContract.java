/*
 * Contract between the city screen and its presenter: the presenter fetches data through
 * cityHttpInvoke, and the view reports loading, error, empty or success states.
 */
package com.ixnevex.cloud.webtv.huancui.city;

import com.ixnevex.cloud.webtv.huancui.base.BasePresenter;
import com.ixnevex.cloud.webtv.huancui.base.BaseView;
import com.ixnevex.cloud.webtv.huancui.entity.CityBean;

public interface CityContract {

    interface CityView extends BaseView<CityPresenter> {

        void init();

        void showError();

        void showEmpty();

        void showSuccess(CityBean s);
    }

    interface CityPresenter extends BasePresenter {

        void cityHttpInvoke();

    }
}
