package com.elledor.webtv.commonlib.entity.live;

/**
 * 图文直播
 */
public class TeleTextBean {
    private int id;
    private String title;
    private String hits;
    private String coverPic;
    /**
     * 2 直播中，3 已结束，6 预告，7 回顾
     */
    private String status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHits() {
        return hits;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getStatus() {
        return status;
    }
}
