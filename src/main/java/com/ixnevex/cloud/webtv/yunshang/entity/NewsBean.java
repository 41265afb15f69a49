/*
 * Read-only news record with every field held as text, even ID and the counts. HomeFragment shows
 * title, source, release time and logo, parses ID as an int for paging, and passes the rest on
 * when an item is opened.
 */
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
    private String hitCount;
    private String commentCount;
    /**
     * Compared as text in HomeFragment.open; values outside its cases leave the item unopened.
     */
    private String type;
    private String catalogID;
    private String livetype;
    private String redirectURL;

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

    public String getHitCount() {
        return hitCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getType() {
        return type;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getRedirectURL() {
        return redirectURL;
    }
}
