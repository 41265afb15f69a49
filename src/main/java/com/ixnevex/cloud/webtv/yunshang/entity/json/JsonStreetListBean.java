/*
 * Response wrapper with a code, a msg read via getMessage, and a top-level list of
 * PracticeListBean records, each of which may nest more.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

public class JsonStreetListBean {
    private int code;
    private String msg;
    private List<PracticeListBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public List<PracticeListBean> getData() {
        return data;
    }
}
