/*
 * Generic response wrapper whose data is plain text; msg is read through getMessage.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

public class JsonString {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
