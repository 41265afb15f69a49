/*
 * Groups three LiveRoomBean lists for the live home page. Each list is read-only here and may be
 * null.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.util.List;

/**
 * 直播首页：传统直播(电视、广播节目)、图文直播、互动直播
 */
public class NewLiveListBean {
    private List<LiveRoomBean> programList;
    private List<LiveRoomBean> liveNewsList;
    private List<LiveRoomBean> liveList;

    public List<LiveRoomBean> getProgramList() {
        return programList;
    }

    public List<LiveRoomBean> getLiveNewsList() {
        return liveNewsList;
    }

    public List<LiveRoomBean> getLiveList() {
        return liveList;
    }
}
