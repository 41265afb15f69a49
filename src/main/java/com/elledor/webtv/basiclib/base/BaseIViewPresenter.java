package com.elledor.webtv.basiclib.base;

/**
 * 页面所用Presenter的公共类型
 */
public interface BaseIViewPresenter {
}
