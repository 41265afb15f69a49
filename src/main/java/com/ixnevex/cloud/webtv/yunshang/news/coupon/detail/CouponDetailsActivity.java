package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import com.ixnevex.cloud.webtv.yunshang.news.coupon.NoContentActivity;

/**
 * 优惠券找券页：不在本程序中，显示“暂无内容”
 */
public class CouponDetailsActivity extends NoContentActivity {
}
