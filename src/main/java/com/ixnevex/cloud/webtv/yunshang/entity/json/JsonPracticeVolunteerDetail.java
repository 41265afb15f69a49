/*
 * Response wrapper holding one PracticeVolunteerDetailBean profile; getMessage returns the msg
 * field and getData returns the stored object itself.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

public class JsonPracticeVolunteerDetail {
    private int code;
    private String msg;
    private PracticeVolunteerDetailBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public PracticeVolunteerDetailBean getData() {
        return data;
    }
}
