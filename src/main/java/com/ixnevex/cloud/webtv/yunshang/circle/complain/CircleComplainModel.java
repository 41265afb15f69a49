/*
 * Sends a user report about a circle object to the society API and passes the outcome to the
 * presenter. A 17-digit timestamp from the current time goes into both the request URL and the
 * per-request KEY. The parameters are joined into an ampersand-separated string, encrypted with
 * that key and posted. The callback is built with the same key, and its result reaches the
 * presenter asynchronously as a success message or a failure message.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.complain;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleComplainModel implements CircleComplainContract.ComplainModel {

    /**
     * Receives the outcome of every request. It is set once in the constructor and not
     * null-checked.
     */
    private CircleComplainPresenter mPresenter;

    public CircleComplainModel (CircleComplainPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void doComplain (String objectId, String dstUsername, String reportType, String reportContent) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String KEY = "Z5" + timestamp + "I2863";
        String BASE_URL = "http://societyapi.example/api?timestamp=" + timestamp;
        // Read from the app's stored config and cast to String. If nothing is stored,
        // concatenation writes the text "null" into the body.
        String userName = (String) AppContext.getApp().getConValue("userName");

        // Tagged with the shared context so OkHttpUtils can cancel the call by that tag. Parameter
        // values are concatenated as given, without URL encoding.
        OkHttpUtils.postByte().url(BASE_URL)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(KEY, "siteId=146"
                        + "&method=report"
                        + "&username=" + userName
                        + "&objectId=" + objectId
                        + "&type=" + reportType
                        + "&content=" + reportContent
                        + "&dstUsername=" + dstUsername))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), KEY) {
                    @Override
                    public void onError (Call call, Exception e, int i) {
                        // A cancelled call, such as one cancelled by tag, returns silently so no
                        // network-error message is shown.
                        if (call.isCanceled()) {
                            return;
                        }
                        mPresenter.complainError("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse (BaseBean response, int i) {
                        // Only server code 200 counts as success. Any other code is turned into a
                        // message by LoginUtils.getCircleMessage.
                        if (response.getCode() == 200) {
                            mPresenter.complainSuccess("举报成功！");
                        } else {
                            mPresenter.complainError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

}
