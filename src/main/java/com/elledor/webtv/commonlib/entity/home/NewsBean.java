/*
 * Holds one news item as returned by the server, mostly as strings, plus two int style fields and
 * a list of images. Only ID, commonStyle and videoStyle have setters. The two style fields stay 0
 * until a caller writes them, so a 0 read before that step is not a real style. The news package's
 * NewsBean extends this class and inherits its Serializable status.
 */
package com.elledor.webtv.commonlib.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 服务器返回的一条新闻。type：1 普通文章，2 组图，3 直播，4 外链，5 视频，8 图文直播间(roomId)，101 抓拍；
 * 列表样式commonStyle/videoStyle由客户端按栏目样式配置写入。
 */
public class NewsBean implements Serializable {
    private String type;
    private String ID;
    private String roomId;
    private String logo;
    private String title;
    private String redirectURL;
    private String publishDate;
    /**
     * hitCount and commentCount are strings, so counting or comparing them needs parsing and a
     * null check.
     */
    private String hitCount;
    private String source;
    private String catalogID;
    private String livetype;
    private String commentCount;
    /**
     * Both styles are 0 by default, so read them only after setCommonStyle and setVideoStyle have
     * run.
     */
    private int commonStyle;
    private int videoStyle;
    /**
     * Each Image wraps one address string. The list may be null when no images were given.
     */
    private List<Image> imagess;

    public String getType() {
        return type;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getHitCount() {
        return hitCount;
    }

    public String getSource() {
        return source;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public int getCommonStyle() {
        return commonStyle;
    }

    public void setCommonStyle(int commonStyle) {
        this.commonStyle = commonStyle;
    }

    public int getVideoStyle() {
        return videoStyle;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }

    public List<Image> getImagess() {
        return imagess;
    }

    /**
     * Serializable so that a serialized NewsBean can carry its image list.
     */
    public static class Image implements Serializable {
        private String imageUrlString;

        public String getImageUrlString() {
            return imageUrlString;
        }
    }
}
