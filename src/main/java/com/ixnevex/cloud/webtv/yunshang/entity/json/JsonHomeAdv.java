/*
 * Response wrapper with a code and a HomeAdvBean list; getData returns the stored list, which is
 * null if it was never filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.HomeAdvBean;

import java.util.List;

/**
 * 首页广告
 */
public class JsonHomeAdv {
    private int code;
    private String msg;
    private List<HomeAdvBean> data;

    public int getCode() {
        return code;
    }

    public List<HomeAdvBean> getData() {
        return data;
    }
}
