/*
 * Response wrapper holding a code and one CircleMessageBean; only code and data have getters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleMessageBean;

public class JsonCircleMessage {
    private int code;
    private String msg;
    private CircleMessageBean data;

    public int getCode() {
        return code;
    }

    public CircleMessageBean getData() {
        return data;
    }
}
