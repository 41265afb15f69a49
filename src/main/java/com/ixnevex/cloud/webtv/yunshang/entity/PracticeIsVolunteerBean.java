/*
 * Read-only pair: a volunteer id as an int and a status as text.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class PracticeIsVolunteerBean {
    private int volId;
    private String status;

    public int getVolId() {
        return volId;
    }

    public String getStatus() {
        return status;
    }
}
