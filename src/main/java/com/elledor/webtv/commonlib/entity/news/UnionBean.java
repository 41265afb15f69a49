/*
 * Serializable record of a sub-column's id, name and logo, exposed through getters only; nothing
 * in the class assigns the fields.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

/**
 * 栏目下的子栏目（专题、镇街、政务）
 */
public class UnionBean implements Serializable {
    private String id;
    private String name;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
