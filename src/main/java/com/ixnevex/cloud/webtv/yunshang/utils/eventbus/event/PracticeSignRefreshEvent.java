/*
 * Event carrying an int type that subscribers read through getType.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event;

/**
 * 志愿者报名状态变化后刷新个人中心
 */
public class PracticeSignRefreshEvent {
    private final int type;

    public PracticeSignRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
