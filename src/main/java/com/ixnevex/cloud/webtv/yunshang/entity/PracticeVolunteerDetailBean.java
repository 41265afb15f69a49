/*
 * Read-only volunteer profile with scores, level, service counts, role and an Org list whose
 * entries hold only ids.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

public class PracticeVolunteerDetailBean {
    private String name;
    private String logo;
    private int annualScore;
    private int totalScore;
    /**
     * A long, so values above the int limit of 2147483647 fit; the other counters are ints.
     */
    private long serviceTimes;
    private int level;
    private int serviceNums;
    private String role;
    /**
     * getOrgs returns this list itself, not a copy.
     */
    private List<Org> orgs;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getAnnualScore() {
        return annualScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public long getServiceTimes() {
        return serviceTimes;
    }

    public int getLevel() {
        return level;
    }

    public int getServiceNums() {
        return serviceNums;
    }

    public String getRole() {
        return role;
    }

    public List<Org> getOrgs() {
        return orgs;
    }

    /** 所属服务队 */
    public static class Org {
        private int id;

        public int getId() {
            return id;
        }
    }
}
