/*
 * Declares a single conversion from a response string into an instance of the requested class.
 */
package com.ixnevex.cloud.webtv.huancui.utils;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> mClass);
}
