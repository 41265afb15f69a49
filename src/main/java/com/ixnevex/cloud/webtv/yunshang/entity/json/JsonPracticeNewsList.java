/*
 * Response wrapper with a code, a msg exposed as getMessage and a NewsBean list, the same item
 * type HomeFragment uses.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

public class JsonPracticeNewsList {
    private int code;
    private String msg;
    private List<NewsBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public List<NewsBean> getData() {
        return data;
    }
}
