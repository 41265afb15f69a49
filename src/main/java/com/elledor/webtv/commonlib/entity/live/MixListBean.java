/*
 * Describes one TV or radio program with name, cover, type and hit count, all read-only.
 */
package com.elledor.webtv.commonlib.entity.live;

/**
 * 电视、广播节目
 */
public class MixListBean {
    private int id;
    private String name;
    private String coverImg;
    /**
     * 1 电视，其他为广播
     */
    private int type;
    /**
     * hits is an int here, unlike the string hit counts in the live room and news beans.
     */
    private int hits;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getType() {
        return type;
    }

    public int getHits() {
        return hits;
    }
}
