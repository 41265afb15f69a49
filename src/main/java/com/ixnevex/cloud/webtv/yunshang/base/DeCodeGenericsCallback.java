/*
 * Decrypts a reply body with DESedeUtil and the key given for its request. It then parses the
 * result through GenericsCallback's parse, so the entity type still comes from the subclass's type
 * argument.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;

import java.io.IOException;

import okhttp3.Response;

/**
 * 返回内容用本次请求的密钥3DES加密，先解密再解析成实体T
 */
public abstract class DeCodeGenericsCallback<T> extends GenericsCallback<T> {
    private final String desKey;

    public DeCodeGenericsCallback(JsonGenericsSerializator serializator, String desKey) {
        super(serializator);
        this.desKey = desKey;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        return parse(DESedeUtil.decryptMode(desKey, response.body().bytes()));
    }
}
