/*
 * Declares a string-keyed cache contract: put, get, remove, clear and a membership check.
 */
package com.ixnevex.cloud.webtv.huancui.utils.cache;

public interface ICache {

    void put(String key, Object object);

    Object get(String key);

    void remove(String key);

    void clear();

    boolean contains(String key);
}
