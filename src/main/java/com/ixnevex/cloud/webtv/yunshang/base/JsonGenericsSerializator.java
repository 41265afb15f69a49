/*
 * Maps JSON text to any given type, including generic ones, with one reused Gson instance.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 用Gson把返回的json转换成实体
 */
public class JsonGenericsSerializator {
    private final Gson gson = new Gson();

    public <T> T transform(String response, Type typeOfT) {
        return gson.fromJson(response, typeOfT);
    }
}
