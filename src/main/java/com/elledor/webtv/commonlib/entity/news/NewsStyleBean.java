/*
 * Holds one column's style pair. The fields are set only by the constructor and have no setters,
 * so an instance never changes after creation.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

/**
 * 栏目样式：栏目ID（0为全局）、普通样式、视频样式
 */
public class NewsStyleBean implements Serializable {
    private int position;
    private int commonStyle;
    private int videoStyle;

    public NewsStyleBean(int position, int commonStyle, int videoStyle) {
        this.position = position;
        this.commonStyle = commonStyle;
        this.videoStyle = videoStyle;
    }

    public int getPosition() {
        return position;
    }

    public int getCommonStyle() {
        return commonStyle;
    }

    public int getVideoStyle() {
        return videoStyle;
    }
}
