/*
 * Response wrapper whose DataBean carries a page url and a title, both text; read getCode first,
 * then getData, which may be null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

/**
 * 抽奖页的地址和标题
 */
public class JsonLuckDrawUrl {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
