/*
 * Stores strings in Hawk in Base64-encoded form and decodes them on read, all through one eagerly
 * created shared instance. getCache only reverses values written by putCache, since both convert
 * with the platform default charset.
 */
package com.ixnevex.cloud.webtv.huancui.utils;

import android.util.Base64;

import com.orhanobut.hawk.Hawk;

public class HawkCacheUtil<T> {

    private static HawkCacheUtil hawkCacheUtil = new  HawkCacheUtil();
    HawkCacheUtil(){

    }

    public static HawkCacheUtil getInstance(){
        return hawkCacheUtil;
    }

    public void putCache(String key,String value){
       String enToStr =  Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
        Hawk.put(key, enToStr);
    }

    public String getCache(String key){
       // If the key is absent, cached is null and null is returned.
       String cached = (String) Hawk.get(key);
       if (cached == null) {
           return null;
       }

        String cacheStr = new String(Base64.decode(cached.getBytes(), Base64.DEFAULT));

        return cacheStr;
    }


}
