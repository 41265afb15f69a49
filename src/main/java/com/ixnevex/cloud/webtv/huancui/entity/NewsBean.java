package com.ixnevex.cloud.webtv.huancui.entity;

/**
 * 新闻列表项
 */
public class NewsBean {
}
