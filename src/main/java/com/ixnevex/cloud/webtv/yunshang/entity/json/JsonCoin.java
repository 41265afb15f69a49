/*
 * Response wrapper whose data is a Coin holding one int; getData returns null if data was never
 * filled, so check it before calling getCoin.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

/**
 * 分享获得的金币
 */
public class JsonCoin {
    private int code;
    private String msg;
    private Coin data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Coin getData() {
        return data;
    }

    public static class Coin {
        private int coin;

        public int getCoin() {
            return coin;
        }
    }
}
