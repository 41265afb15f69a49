/*
 * Response wrapper holding one PracticeListBean, whose streetList can nest further records;
 * getMessage reads the msg field.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

public class JsonPracticeHome {
    private int code;
    private String msg;
    private PracticeListBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public PracticeListBean getData() {
        return data;
    }
}
