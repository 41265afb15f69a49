/*
 * Same shape as JsonGather: a code and a NewsBean list, with getters for both but not for msg.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

/**
 * 首页置顶新闻
 */
public class JsonHome {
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
