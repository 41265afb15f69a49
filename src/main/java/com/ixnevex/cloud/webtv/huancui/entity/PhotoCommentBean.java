/*
 * Carries the id, catalog and title of a picture news item in a Serializable form, so it can pass
 * between screens.
 */
package com.ixnevex.cloud.webtv.huancui.entity;

import java.io.Serializable;

/**
 * 图片新闻评论所需的新闻信息
 */
public class PhotoCommentBean implements Serializable {
    private String newsId;
    private String catalogId;
    private String title;

    public String getNewsId() {
        return newsId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getTitle() {
        return title;
    }
}
