/*
 * Code plus a NewsBean list; HomeFragment appends the list to its feed and pages from its last
 * item.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

/**
 * 首页聚合新闻
 */
public class JsonGather {
    private int code;
    private String msg;
    private List<NewsBean> data;

    public int getCode() {
        return code;
    }

    public List<NewsBean> getData() {
        return data;
    }
}
