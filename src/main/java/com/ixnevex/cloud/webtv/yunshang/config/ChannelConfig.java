package com.ixnevex.cloud.webtv.yunshang.config;

/**
 * 渠道配置
 */
public class ChannelConfig {
    /**
     * 站点标识（tagName）
     */
    public static final String SITE_NAME = "huancui";
    /**
     * 抽奖服务地址
     */
    public static final String LUCK_DRAW_URL = "http://luckdraw.appserver.example/";
}
