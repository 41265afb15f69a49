/*
 * Read-only news record with a type, title, brief, cover, body, two addresses, column, creation
 * time and click count.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 其他来源新闻：newsType为JLCommonNews（图文）、JLVideoNews（视频加图文）或JLOutNews（外链）
 */
public class JLNewDetailBean {
    private String newsType;
    private String title;
    private String brief;
    /**
     * Field names such as index_pic keep their underscores, so a by-name JSON mapping expects
     * members with that exact spelling.
     */
    private String index_pic;
    private String content;
    private String url;
    private String outlink;
    private String column_name;
    /**
     * Kept as text, and no date parsing happens here.
     */
    private String created_at;
    /**
     * Stays 0 when the reply has no clicks value.
     */
    private int clicks;

    public String getNewsType() {
        return newsType;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getIndex_pic() {
        return index_pic;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getOutlink() {
        return outlink;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getClicks() {
        return clicks;
    }
}
