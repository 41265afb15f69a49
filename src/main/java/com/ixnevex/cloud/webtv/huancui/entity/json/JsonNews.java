/*
 * Response envelope made of a status code plus a list of NewsBean rows in data.
 */
package com.ixnevex.cloud.webtv.huancui.entity.json;

import com.ixnevex.cloud.webtv.huancui.entity.NewsBean;

import java.util.List;

public class JsonNews {
    private int code;
    private List<NewsBean> data;

    public int getCode() {
        return code;
    }

    public List<NewsBean> getData() {
        return data;
    }
}
