/*
 * The rate is held as text, so callers must parse it before doing arithmetic.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 金币兑换零钱的汇率
 */
public class ExchangerRateBean {
    private String rate;

    public String getRate() {
        return rate;
    }
}
