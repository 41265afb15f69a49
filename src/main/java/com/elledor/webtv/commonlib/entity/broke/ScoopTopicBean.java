/*
 * Serializable value holding a topic's name, id and site id, all fixed by the constructor.
 */
package com.elledor.webtv.commonlib.entity.broke;

import java.io.Serializable;

/**
 * 爆料话题
 */
public class ScoopTopicBean implements Serializable {
    private String name;
    private int id;
    private int siteId;

    public ScoopTopicBean(String name, int id, int siteId) {
        this.name = name;
        this.id = id;
        this.siteId = siteId;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
