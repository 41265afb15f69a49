/*
 * Hands out one shared instance whose getConfig looks up a setting saved at startup by its key
 * through CommonUtils and returns the stored object unchanged.
 */
package com.elledor.webtv.commonlib.utils.config;

import com.elledor.webtv.commonlib.common.CommonUtils;

/**
 * 读取启动时保存的应用配置项
 */
public class AppConfigUtil {
    private static final AppConfigUtil instance = new AppConfigUtil();

    public static AppConfigUtil getInstance() {
        return instance;
    }

    public Object getConfig(String key) {
        return CommonUtils.getInstance().get(key);
    }
}
