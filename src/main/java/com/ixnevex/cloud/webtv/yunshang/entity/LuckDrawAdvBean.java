/*
 * Read-only pair of an activity id and a logo address, with no setters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 个人中心的抽奖广告
 */
public class LuckDrawAdvBean {
    private int actId;
    private String logo;

    public int getActId() {
        return actId;
    }

    public String getLogo() {
        return logo;
    }
}
