package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

/**
 * 广告
 */
public class AdvertiseBean implements Serializable {
    private String imageUrl;
    private String link;
    /**
     * 1 视频直播，2 爆料，3 资讯详情，4 活动，其他为外链
     */
    private String linkType;
    private String linkId;
    /**
     * 资讯类型：1 普通新闻，2 组图，5 新闻视频，101 抓拍
     */
    private String contentType;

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
