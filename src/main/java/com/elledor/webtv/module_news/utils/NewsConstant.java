/*
 * Holds the URLs the news detail requests use, plus one mutable static shared between detail
 * pages; coinProgress is a plain static, so it lasts as long as the process and starts at 0 again
 * after a restart.
 */
package com.elledor.webtv.module_news.utils;

/**
 * 新闻详情共用的值和接口地址
 */
public class NewsConstant {
    /**
     * 金币计时圈的进度，离开详情页时保存，下一个详情页接着计时
     */
    public static int coinProgress = 0;

    /**
     * 评论（表单POST）
     */
    public static final String ADD_COMMENT = "http://conf.appserver.example/App_Config/news/addComment";
    /**
     * 收藏、取消收藏
     */
    public static final String COLLECT = "http://conf.appserver.example/App_Config/news/collect";
    /**
     * Used by VideoNewsPresenter.cancelCollect, with newsId and userName sent as GET parameters.
     */
    public static final String CANCEL_COLLECT = "http://conf.appserver.example/App_Config/news/cancelCollect";
    /**
     * 点赞、取消点赞
     */
    public static final String PRAISE = "http://conf.appserver.example/App_Config/news/praise";
    public static final String CANCEL_PRAISE = "http://conf.appserver.example/App_Config/news/cancelPraise";
    /**
     * 领金币：name为readNews（阅读、观看计时）或gainCoin（按type，4为评论）
     */
    public static final String GAIN_COIN = "http://conf.appserver.example/App_Config/integral/gainCoin";
}
