/*
 * Gives every caller the same default EventBus, so all posts and subscriptions meet on it.
 */
package com.elledor.webtv.commonlib.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线
 */
public class BusFactory {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
