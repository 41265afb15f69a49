package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 新闻
 */
public class NewsBean {
    private String ID;
    private String title;
    private String source;
    private String logo;
    private String releaseTime;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getLogo() {
        return logo;
    }

    public String getReleaseTime() {
        return releaseTime;
    }
}
