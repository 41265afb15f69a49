/*
 * Event carrying an int type that subscribers read to decide what to refresh.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event;

/**
 * 申报等提交后刷新实践页面
 */
public class PracticeRefreshEvent {
    private final int type;

    public PracticeRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
