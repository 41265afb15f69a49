/*
 * Holds one ad: title, image, link target, style and ids. Everything is read-only and mostly
 * strings, so numeric codes are compared as text.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

/**
 * 广告
 */
public class AdvertiseBean implements Serializable {
    private int id;
    private String title;
    /**
     * 列表中广告行的样式
     */
    private String style;
    private String catalogID;
    private String imageUrl;
    private String link;
    /**
     * 1 视频直播，2 爆料，3 资讯详情，4 活动，其他为外链
     */
    private String linkType;
    /**
     * linkId is the target id read together with linkType. It stays a string even when it holds a
     * number.
     */
    private String linkId;
    /**
     * 资讯类型：1 普通新闻，2 组图，5 新闻视频，101 抓拍
     */
    private String contentType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStyle() {
        return style;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getContentType() {
        return contentType;
    }
}
