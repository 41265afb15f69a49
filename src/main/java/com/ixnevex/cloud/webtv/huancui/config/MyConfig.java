package com.ixnevex.cloud.webtv.huancui.config;

/**
 * 站点配置
 */
public class MyConfig {
    /**
     * 站点标识，随服务端配置的tagName更新
     */
    public static String SITE_NAME = "huancui";
    /**
     * Bugly应用ID
     */
    public static String BUGLY = "huancui";
    /**
     * 无图模式
     */
    public static boolean isNoPicture = false;
    /**
     * 主题颜色，1至4对应AppStyle_one至AppStyle_four
     */
    public static int appColor = 1;
    /**
     * 正文字号(百分比)，由字号设置保存在Hawk的fontsize中
     */
    public static int mFontSize = 100;
    /**
     * 应用名，显示在安装包下载通知上
     */
    public static String appName = "幻彩";
    /**
     * 安装包是否正在下载
     */
    public static boolean isdowning = false;
}
