/*
 * Reads a reply body as text and maps it to the type argument the subclass declares, using the
 * serializer it was given.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 把返回的json解析成子类声明的实体类型T
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        return parse(response.body().string());
    }

    @SuppressWarnings("unchecked")
    T parse(String json) {
        // T is read from the direct superclass, so a subclass must name a concrete type; for
        // example, new GenericsCallback<UserBean>(s){...} gives UserBean.
        Type entityType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // For a String type, JSON mapping is skipped and the raw text is returned.
        if (entityType == String.class) {
            return (T) json;
        }
        return serializator.transform(json, entityType);
    }
}
