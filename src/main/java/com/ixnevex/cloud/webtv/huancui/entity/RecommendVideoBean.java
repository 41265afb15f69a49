package com.ixnevex.cloud.webtv.huancui.entity;

import java.util.List;

/**
 * 推荐小视频
 */
public class RecommendVideoBean {
    private String ID;
    private String title;
    private int hitCount;
    private String logo;
    private String duration;
    private String link;
    private List<Tag> tags;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public int getHitCount() {
        return hitCount;
    }

    public String getLogo() {
        return logo;
    }

    public String getDuration() {
        return duration;
    }

    public String getLink() {
        return link;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public static class Tag {
        private String tagName;

        public String getTagName() {
            return tagName;
        }
    }
}
