/*
 * A single flag telling whether there is a new message.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 圈子消息提醒
 */
public class CircleMessageBean {
    private boolean hasNew;

    public boolean isHasNew() {
        return hasNew;
    }
}
