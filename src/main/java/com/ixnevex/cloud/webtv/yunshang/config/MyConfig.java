package com.ixnevex.cloud.webtv.yunshang.config;

public class MyConfig {
    /**
     * 新版本安装包是否正在下载
     */
    public static boolean isLoading = false;
    /**
     * 积分接口(mps)的版本
     */
    public static int version = 1;
}
