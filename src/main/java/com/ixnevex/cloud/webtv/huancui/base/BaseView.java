/*
 * Contract for views: show a message and receive a presenter of type T.
 */
package com.ixnevex.cloud.webtv.huancui.base;

public interface BaseView<T> {
    void showMessage(String msg);

    void setPresenter(T presenter);
}
