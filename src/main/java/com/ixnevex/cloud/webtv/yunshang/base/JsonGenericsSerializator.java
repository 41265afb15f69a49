package com.ixnevex.cloud.webtv.yunshang.base;

import com.google.gson.Gson;

/**
 * 用Gson把返回的json转换成实体
 */
public class JsonGenericsSerializator {
    private final Gson gson = new Gson();

    public <T> T transform(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }
}
