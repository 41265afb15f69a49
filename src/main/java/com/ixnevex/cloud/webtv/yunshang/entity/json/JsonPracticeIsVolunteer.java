/*
 * Response wrapper holding one PracticeIsVolunteerBean with an id and status; getMessage returns
 * msg, and getData may be null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;

public class JsonPracticeIsVolunteer {
    private int code;
    private String msg;
    private PracticeIsVolunteerBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public PracticeIsVolunteerBean getData() {
        return data;
    }
}
