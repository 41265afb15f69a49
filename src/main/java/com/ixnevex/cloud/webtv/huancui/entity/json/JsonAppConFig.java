/*
 * Wraps the app-config response, of which only data.appColor is exposed.
 */
package com.ixnevex.cloud.webtv.huancui.entity.json;

/**
 * 应用配置接口的返回
 */
public class JsonAppConFig {
    /**
     * Null when the body has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int appColor;

        public int getAppColor() {
            return appColor;
        }
    }
}
