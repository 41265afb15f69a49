package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import com.ixnevex.cloud.webtv.yunshang.news.coupon.NoContentActivity;

/**
 * 优惠券专题页：不在本程序中，显示“暂无内容”
 */
public class SpecialActivity extends NoContentActivity {
}
