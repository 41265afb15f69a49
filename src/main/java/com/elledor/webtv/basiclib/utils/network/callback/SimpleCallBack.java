/*
 * Callback for JSON requests. getType reads the type argument from the subclass declaration so
 * Gson can parse data into it.
 */
package com.elledor.webtv.basiclib.utils.network.callback;

import com.elledor.webtv.basiclib.utils.network.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调，T为返回的data的类型
 */
public abstract class SimpleCallBack<T> {

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    public Type getType() {
        // Needs a direct subclass that names a concrete type, such as an anonymous new
        // SimpleCallBack<UserInfoBean>(){}.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
