/*
 * Pairs a directory view, which receives the entry list or an error message, with a presenter that
 * fetches the entries for one type id.
 */
package com.elledor.module_home.city.bestone.ontype;

import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;

import java.util.List;

/**
 * 便民目录
 */
public interface BestoneTypeContract {

    interface BestoneTypeView {
        void setTypeList(List<BestoneItemTypeBean> data);

        void showError(String message);
    }

    interface BestoneTypePresenter {
        void getTypeList(String typeId);
    }
}
