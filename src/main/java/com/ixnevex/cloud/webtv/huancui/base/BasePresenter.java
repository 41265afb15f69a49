/*
 * Declares the one start method every presenter implements.
 */
package com.ixnevex.cloud.webtv.huancui.base;

/**
 * Presenter基类
 */

public interface BasePresenter {
    void start();
}
