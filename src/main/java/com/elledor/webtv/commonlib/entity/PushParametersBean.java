/*
 * Serializable holder of the jump parameters carried by a push message, exposed only through
 * getters.
 */
package com.elledor.webtv.commonlib.entity;

import java.io.Serializable;

/**
 * 推送消息携带的跳转参数
 */
public class PushParametersBean implements Serializable {
    private String type;
    private String newID;
    private String sectionID;
    private String liveType;

    public String getType() {
        return type;
    }

    public String getNewID() {
        return newID;
    }

    public String getSectionID() {
        return sectionID;
    }

    public String getLiveType() {
        return liveType;
    }
}
