/*
 * Holds a live article's title, summary, cover and its list of stream files; each StaticFile
 * carries one player path, and the getters return the stored list itself, not a copy.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * 直播文章：标题、摘要、封面和直播流地址
 */
public class LiveNormalBean {
    private String title;
    private String summary;
    private String logo;
    private List<StaticFile> staticfilepaths;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getLogo() {
        return logo;
    }

    public List<StaticFile> getStaticfilepaths() {
        return staticfilepaths;
    }

    public static class StaticFile {
        private String playerpath;

        public String getPlayerpath() {
            return playerpath;
        }
    }
}
