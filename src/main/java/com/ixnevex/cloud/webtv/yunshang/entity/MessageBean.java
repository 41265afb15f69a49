/*
 * Read-only notice record; every field has only a getter and nothing in this class sets them.
 * Amounts, rate and both dates are kept as text, while type, platform and flag are ints.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 消息中心的一条通知：type 1为金币兑换，其余为提现；flag 0为未读
 */
public class MessageBean {
    private int type;
    private String rate;
    private String coin;
    private String money;
    private String date;
    private String cashDate;
    private int platform;
    private int flag;

    public int getType() {
        return type;
    }

    public String getRate() {
        return rate;
    }

    public String getCoin() {
        return coin;
    }

    public String getMoney() {
        return money;
    }

    public String getDate() {
        return date;
    }

    public String getCashDate() {
        return cashDate;
    }

    public int getPlatform() {
        return platform;
    }

    public int getFlag() {
        return flag;
    }
}
