package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 首页广告
 */
public class HomeAdvBean {
    private String title;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
