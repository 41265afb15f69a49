/*
 * Generic reply wrapper holding a status code, a message and a payload of type T, with getters
 * only.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

/**
 * 接口返回的外层：code、msg、data
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
