/*
 * Checked exception that carries an integer code beside its message; the request classes set the
 * code according to where the failure came from.
 */
package com.elledor.webtv.basiclib.utils.network.exception;

/**
 * 请求失败：网络错误或服务端返回的非200状态
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
