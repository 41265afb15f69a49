/*
 * A local path constant plus static mutable fields shared across the process. The mutable fields
 * change only when code assigns them and are not persisted.
 */
package com.elledor.webtv.commonlib.constant;

/**
 * 本地路径
 */
public class PathConfigConstant {
    /**
     * 启动广告图片的缓存目录，接在外部存储根目录之后
     */
    public static final String ADVERT_CACHE_DIR = "/webtv/huancui/advert/";
    /**
     * 是否正在下载新版本
     */
    public static boolean isLoading = false;
    /**
     * 待打开的页面类型与ID（推送或外部链接带入），首页打开后处理
     */
    public static String jumpType;
    public static String jumpId;
}
