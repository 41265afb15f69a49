package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot;

import com.ixnevex.cloud.webtv.yunshang.news.coupon.NoContentActivity;

/**
 * 优惠券排行榜页：不在本程序中，显示“暂无内容”
 */
public class GoodsRankingActivity extends NoContentActivity {
}
