/*
 * Immutable detail record filled once through the constructor, which takes its four strings in the
 * order title, time, location, web content. It is Serializable, so it can be written into a Bundle
 * or Intent extra.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * 线下活动详情：标题、时间、地点和正文HTML
 */
public class OffLineDetailBean implements Serializable {
    private String title;
    private String time;
    private String location;
    private String webcontent;

    public OffLineDetailBean(String title, String time, String location, String webcontent) {
        this.title = title;
        this.time = time;
        this.location = location;
        this.webcontent = webcontent;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getLocation() {
        return location;
    }

    public String getWebcontent() {
        return webcontent;
    }
}
