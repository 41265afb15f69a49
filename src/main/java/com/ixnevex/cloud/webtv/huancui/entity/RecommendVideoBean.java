package com.ixnevex.cloud.webtv.huancui.entity;

/**
 * 推荐小视频：与小视频栏目列表的一行字段相同
 */
public class RecommendVideoBean extends NewsBean {
}
