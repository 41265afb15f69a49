package com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event;

/**
 * 实践首页的返回
 */
public class PracticeBackEvent {
}
