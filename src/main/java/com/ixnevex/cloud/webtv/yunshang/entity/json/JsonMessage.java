/*
 * Response wrapper with a code and a list of MessageBean notices; it has no message field.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.MessageBean;
import java.util.List;

/**
 * 消息中心的通知列表
 */
public class JsonMessage {
    private int code;
    private List<MessageBean> data;

    public int getCode() {
        return code;
    }

    public List<MessageBean> getData() {
        return data;
    }
}
