package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import com.ixnevex.cloud.webtv.yunshang.news.coupon.NoContentActivity;

/**
 * 优惠券标签页：不在本程序中，显示“暂无内容”
 */
public class TagActivity extends NoContentActivity {
}
