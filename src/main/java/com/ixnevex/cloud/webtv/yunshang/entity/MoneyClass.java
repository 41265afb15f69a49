/*
 * Wraps a response code, a message and a list of MoneyBean records; getData returns the held list
 * itself.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * 零钱明细接口的返回
 */
public class MoneyClass {
    private int code;
    private String message;
    private List<MoneyBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<MoneyBean> getData() {
        return data;
    }
}
