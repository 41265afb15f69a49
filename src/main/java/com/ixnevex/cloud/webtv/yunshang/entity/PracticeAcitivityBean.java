/*
 * Activity record for lists, Serializable so it can be written into a Bundle. Every field is
 * read-only except selected, which a list can flip to mark a row.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class PracticeAcitivityBean implements Serializable {
    private int id;
    private String name;
    private String cover;
    private String address;
    private String startTime;
    private String status;
    /**
     * Starts false on every new object; only setSelected changes it.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getAddress() {
        return address;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
