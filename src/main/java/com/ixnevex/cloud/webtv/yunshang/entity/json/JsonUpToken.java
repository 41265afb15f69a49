/*
 * Response wrapper holding one UpTokenBean with token and prefix; getMessage returns msg and
 * getData returns the stored bean.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public class JsonUpToken {
    private int code;
    private String msg;
    private UpTokenBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public UpTokenBean getData() {
        return data;
    }
}
