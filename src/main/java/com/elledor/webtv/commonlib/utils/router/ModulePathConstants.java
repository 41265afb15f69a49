package com.elledor.webtv.commonlib.utils.router;

/**
 * 模块间跳转的路由路径
 */
public class ModulePathConstants {
    /**
     * 发布图文爆料
     */
    public static final String BROKE_MODULE_PHOTO_ADD = "/broke/addPhoto";
    /**
     * 发布视频爆料
     */
    public static final String BROKE_MODULE_VIDEO_ADD = "/broke/addVideo";
    /**
     * 发布音频爆料
     */
    public static final String BROKE_MODULE_AUDIO_ADD = "/broke/addAudio";
}
