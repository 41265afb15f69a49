/*
 * Status codes that activity and vote states are compared against, where the ended state is 2 in
 * both groups.
 */
package com.ixnevex.cloud.webtv.yunshang.common;

/**
 * 活动与投票的状态
 */
public class ActivityConstant {
    /**
     * 活动进行中、已结束
     */
    public static final int STATUS_PROCESSING = 1;
    public static final int STATUS_END = 2;
    /**
     * 投票未开始、进行中、已结束
     */
    public static final int VOTE_OFF = 0;
    public static final int VOTE_ON = 1;
    public static final int VOTE_END = 2;
}
