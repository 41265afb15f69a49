/*
 * Fetches the circle topic list for a presenter: getTopic posts an encrypted request and hands
 * either the topic list or a numbered error with a message back to the presenter. The model keeps
 * no state besides the presenter reference, and each call builds its own timestamp and key.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleTopic;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleHomeModel implements CircleHomeContract.CircleModel {
    private CircleHomePresenter mPresenter;

    public CircleHomeModel(CircleHomePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getTopic() {
        // The same timestamp string goes into both the key and the URL query, so both must come
        // from this one value.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The request body is encrypted with a key derived from the timestamp
        String key = "Z5" + timestamp + "I2863";
        String zhUrl = "http://api.circle.example/api?timestamp=" + timestamp;
        OkHttpUtils
                .postByte()
                .url(zhUrl)
                .content(DESedeUtil.encryptMode(key, "siteId=146&method=tagList"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonCircleTopic>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.topicError(0, "网络异常，加载失败！");
            }

            @Override
            public void onResponse(JsonCircleTopic response, int id) {
                // Error codes are 0 for a failed request, 1 for code 200 with no data, and 2 for
                // any other response code, whose message comes from LoginUtils.
                if (response.getCode() == 200) {
                    if (response.getData() != null) {
                        mPresenter.topicSuccess((List) response.getData());
                    } else {
                        mPresenter.topicError(1, "暂无任何话题！");
                    }
                } else {
                    mPresenter.topicError(2, LoginUtils.getCircleMessage(response.getCode()));
                }
            }
        });
    }

}
