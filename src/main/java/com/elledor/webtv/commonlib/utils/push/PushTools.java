package com.elledor.webtv.commonlib.utils.push;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 推送标签：游客关注的直播用设备标签（addTag/deleteTag），登录用户的用账号标签（bindTag/unbindTag）。
 * The push SDK is not served (see README), so the tags are kept here for the running app.
 */
public class PushTools {
    private static final Set<String> deviceTags = new LinkedHashSet<>();
    private static final Set<String> accountTags = new LinkedHashSet<>();

    public static synchronized void addTag(String tag) {
        deviceTags.add(tag);
    }

    public static synchronized void deleteTag(String tag) {
        deviceTags.remove(tag);
    }

    public static synchronized void bindTag(String tag) {
        accountTags.add(tag);
    }

    public static synchronized void unbindTag(String tag) {
        accountTags.remove(tag);
    }

    /**
     * 退出登录：账号不再收推送
     */
    public static synchronized void unbindAccount() {
        accountTags.clear();
    }
}
