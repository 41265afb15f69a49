/*
 * Returns the bus from BusFactory, so events posted here reach subscribers registered on that same
 * bus.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.eventbus;

import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 实践模块的事件总线，与全局的是同一条
 */
public class AppEventBus {

    public static EventBus getInstance() {
        return BusFactory.getInstance();
    }
}
