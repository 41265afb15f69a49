/*
 * Read-only account summary. Coin counts and the sign flag are boxed, so they read as null when
 * absent and unboxing them then throws; currMoney is a primitive double and reads as 0.0 instead.
 * Account names and ids are text.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

/**
 * 用户的金币、零钱、签到和提现账户
 */
public class IntegralUserInfoBean {
    private Double currCoin;
    private Double todayCoin;
    private Boolean sign;
    private double currMoney;
    private String alipayName;
    private String alipayAccount;
    private String wxName;
    private String wxOpenid;

    public Double getCurrCoin() {
        return currCoin;
    }

    public Double getTodayCoin() {
        return todayCoin;
    }

    public Boolean getSign() {
        return sign;
    }

    public double getCurrMoney() {
        return currMoney;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getWxName() {
        return wxName;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }
}
