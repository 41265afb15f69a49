package com.ixnevex.cloud.webtv.yunshang.config;

public class MyConfig {
    /**
     * 新版本安装包是否正在下载
     */
    public static boolean isLoading = false;
}
