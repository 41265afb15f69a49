/*
 * Holds one coin amount; it is read-only here and 0 when absent.
 */
package com.elledor.webtv.commonlib.entity.intergral;

/**
 * 一次获得的金币
 */
public class CoinBean {
    private int coin;

    public int getCoin() {
        return coin;
    }
}
