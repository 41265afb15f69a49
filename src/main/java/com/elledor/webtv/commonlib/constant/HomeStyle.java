package com.elledor.webtv.commonlib.constant;

/**
 * 首页样式
 */
public class HomeStyle {
    /**
     * 栖霞样式的实践中心首页
     */
    public static final int QIXIA = 1;
}
