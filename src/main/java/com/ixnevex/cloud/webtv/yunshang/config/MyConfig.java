/*
 * Static values shared across the app at runtime. They are mutable, so a change is seen everywhere
 * and lasts only as long as the process.
 */
package com.ixnevex.cloud.webtv.yunshang.config;

import com.ixnevex.cloud.webtv.yunshang.BuildConfig;

public class MyConfig {
    /**
     * 新版本安装包是否正在下载
     */
    public static boolean isLoading = false;
    /**
     * 接口报文中的应用版本号
     */
    public static int version = BuildConfig.VERSION_CODE;
    /**
     * 商品详情阅读计时的进度，离开页面时保存，回来接着计
     */
    public static int goodsProgress = 0;
}
