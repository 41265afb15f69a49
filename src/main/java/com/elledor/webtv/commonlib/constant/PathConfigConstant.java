package com.elledor.webtv.commonlib.constant;

/**
 * 本地路径
 */
public class PathConfigConstant {
    /**
     * 启动广告图片的缓存目录，接在外部存储根目录之后
     */
    public static final String c = "/webtv/huancui/advert/";
}
