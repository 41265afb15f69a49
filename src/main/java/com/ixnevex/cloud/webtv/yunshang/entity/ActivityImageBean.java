/*
 * One image with its numeric id and its address, read-only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 作品图片
 */
public class ActivityImageBean {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
