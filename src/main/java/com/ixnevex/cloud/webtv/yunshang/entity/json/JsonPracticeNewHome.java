/*
 * Response wrapper holding one PracticeNewHomeBean summary; getMessage returns msg, and getData
 * returns null if no data was filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;

public class JsonPracticeNewHome {
    private int code;
    private String msg;
    private PracticeNewHomeBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public PracticeNewHomeBean getData() {
        return data;
    }
}
