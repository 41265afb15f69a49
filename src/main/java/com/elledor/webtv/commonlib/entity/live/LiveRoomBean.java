/*
 * Describes one live room or a group header row in a live list; livetype tells which one it is.
 */
package com.elledor.webtv.commonlib.entity.live;

/**
 * 直播间；也用作直播列表中分组的标题行(livetype为"tag")
 */
public class LiveRoomBean {
    private String id;
    /**
     * roomId is an int, while id is a string. When absent they are 0 and null respectively.
     */
    private int roomId;
    private String title;
    private String hitcount;
    private String logo;
    /**
     * media 视频直播，audio 音频直播，liveNews 图文直播，interactive 互动直播，camera 实景，program 节目，tag 分组标题
     */
    private String livetype;
    /**
     * 节目类型：1 电视，其他为广播；分组标题中 1 为图文直播组，2 为互动直播组
     */
    private String type;
    private String status;
    /**
     * 分组标题：该组是否还有未显示的直播
     */
    private boolean more;

    /**
     * This is the only constructor, so the class has no no-arg constructor. Objects built here
     * carry only the three given values: id, title, logo, hitcount and status stay null, and
     * roomId stays 0.
     */
    public LiveRoomBean(String livetype, String type, boolean more) {
        this.livetype = livetype;
        this.type = type;
        this.more = more;
    }

    public String getId() {
        return id;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getHitcount() {
        return hitcount;
    }

    public String getLogo() {
        return logo;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
