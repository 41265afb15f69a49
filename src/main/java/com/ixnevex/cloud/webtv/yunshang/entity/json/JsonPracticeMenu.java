/*
 * Response wrapper with a code, a msg read through getMessage, and a list of PracticeHomeMenuBean
 * entries returned as stored.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuBean;

import java.util.List;

public class JsonPracticeMenu {
    private int code;
    private String msg;
    private List<PracticeHomeMenuBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public List<PracticeHomeMenuBean> getData() {
        return data;
    }
}
