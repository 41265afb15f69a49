/*
 * Holds one entry of the campaign list, with fields filled by Gson from JSON keys of the same
 * names. Serializable lets it be placed in an Intent or Bundle.
 */
package com.ixnevex.cloud.webtv.huancui.entity;

import java.io.Serializable;

/**
 * 活动列表项
 */
public class CampaignBean implements Serializable {
    private String id;
    private String title;
    /** 1 投票活动，2 线下活动 */
    private String type;
    /**
     * Stays 0 when the JSON leaves the key out.
     */
    private int joinNumber;
    private String posterUrl;
    private String endTime;
    /** 活动已结束 */
    private boolean isOut;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getJoinNumber() {
        return joinNumber;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isOut() {
        return isOut;
    }
}
