/*
 * Callbacks the apply presenter uses to hand the screen the activity list, load errors, submit
 * results and the outcome of the upload-token request.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.util.List;

public interface PracticeActApplyContract {
    interface ApplyView {
        void onActivityListLoaded(List<PracticeAcitivityBean> list);

        void onLoadError(String msg);

        void onSubmitSuccess(String msg);

        void onSubmitError(String msg);

        /**
         * nextAction is whatever the caller passed to requestUpToken, handed back unchanged.
         */
        void onTokenReceived(UpTokenBean bean, boolean nextAction);

        void onUploadFailed(boolean showDialog);
    }
}
