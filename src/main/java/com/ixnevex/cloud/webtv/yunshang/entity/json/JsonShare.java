/*
 * Response wrapper whose data is a single string, not an object.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

/**
 * 分享链接
 */
public class JsonShare {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
