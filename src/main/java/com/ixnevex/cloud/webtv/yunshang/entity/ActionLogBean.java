/*
 * Holds one user action record: where it happened and where it led, the content involved, its
 * timing, and device and app details. It has setters only, so it is filled field by field and read
 * as a whole elsewhere.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 行为日志
 */
public class ActionLogBean {
    private String action;
    private String nowScene;
    private String toScene;
    private String title;
    private String proId;
    private String type;
    /**
     * A whole number whose unit is set by whoever fills the record.
     */
    private int duration;
    private String startTime;
    /**
     * Numeric, unlike the other identifying fields, which are strings.
     */
    private int siteId;
    private String userName;
    private String systemVersion;
    private String phoneBrand;
    private String phoneType;
    private String deviceId;
    private String netWorkState;
    private String appVersion;

    public void setAction(String action) {
        this.action = action;
    }

    public void setNowScene(String nowScene) {
        this.nowScene = nowScene;
    }

    public void setToScene(String toScene) {
        this.toScene = toScene;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNetWorkState(String netWorkState) {
        this.netWorkState = netWorkState;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
