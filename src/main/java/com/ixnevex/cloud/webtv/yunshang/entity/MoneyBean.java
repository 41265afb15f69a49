/*
 * One exchange record: coins spent as an int, money gained as a double, date as text.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 零钱明细：一次金币兑换零钱
 */
public class MoneyBean {
    private int coin;
    private double money;
    private String date;

    public int getCoin() {
        return coin;
    }

    public double getMoney() {
        return money;
    }

    public String getDate() {
        return date;
    }
}
