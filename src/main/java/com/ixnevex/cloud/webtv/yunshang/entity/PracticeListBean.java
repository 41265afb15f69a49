/*
 * Read-only record for an organisation row, with counts, contact data, one Act and two lists.
 * streetList holds further PracticeListBean objects, so the type nests into a tree; code that
 * walks it must stop at a null or empty list.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

public class PracticeListBean {
    private String id;
    private String name;
    private String logo;
    private int actTotal;
    private int volTotal;
    private int integral;
    private String address;
    private String telephoneNum;
    private Act act;
    /**
     * Same type as the enclosing class; the getter returns this list itself, so changes made
     * through it alter this object.
     */
    private List<PracticeListBean> streetList;
    private List<NewsBean> newsList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getActTotal() {
        return actTotal;
    }

    public int getVolTotal() {
        return volTotal;
    }

    public int getIntegral() {
        return integral;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public Act getAct() {
        return act;
    }

    public List<PracticeListBean> getStreetList() {
        return streetList;
    }

    public List<NewsBean> getNewsList() {
        return newsList;
    }

    /** 活动行的状态与名称 */
    public static class Act {
        private String status;
        private String name;

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }
    }
}
