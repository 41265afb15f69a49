/*
 * Read-only home summary: counts and service time as text, a cover, a catalog id and a list of
 * recommended PracticeAcitivityBean objects.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

public class PracticeNewHomeBean {
    private String orgCount;
    private String actCount;
    private String volCount;
    private String serTime;
    private String cover;
    private String catalogId;
    /**
     * Returned as is by getRecAct; each item keeps its own selected flag.
     */
    private List<PracticeAcitivityBean> recAct;

    public String getOrgCount() {
        return orgCount;
    }

    public String getActCount() {
        return actCount;
    }

    public String getVolCount() {
        return volCount;
    }

    public String getSerTime() {
        return serTime;
    }

    public String getCover() {
        return cover;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public List<PracticeAcitivityBean> getRecAct() {
        return recAct;
    }
}
