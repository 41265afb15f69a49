/*
 * Event carrying a list passed to subscribers as given.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event;

import java.util.List;

/**
 * 刷新后的推荐活动
 */
public class PracticeRecActEvent {
    /**
     * Untyped list, so subscribers must cast its elements themselves.
     */
    private final List list;

    public PracticeRecActEvent(List list) {
        this.list = list;
    }

    public List getList() {
        return list;
    }
}
