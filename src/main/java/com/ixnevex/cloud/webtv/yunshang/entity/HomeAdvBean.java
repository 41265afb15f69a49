package com.ixnevex.cloud.webtv.yunshang.entity;

import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;

/**
 * 首页广告：与列表广告字段相同
 */
public class HomeAdvBean extends AdvertiseBean {
}
