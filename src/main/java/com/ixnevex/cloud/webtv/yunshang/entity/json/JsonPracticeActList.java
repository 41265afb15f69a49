/*
 * Response wrapper with a code, text and a PracticeAcitivityBean list; getMessage returns the msg
 * field, as in the other practice wrappers.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;

import java.util.List;

public class JsonPracticeActList {
    private int code;
    private String msg;
    private List<PracticeAcitivityBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public List<PracticeAcitivityBean> getData() {
        return data;
    }
}
