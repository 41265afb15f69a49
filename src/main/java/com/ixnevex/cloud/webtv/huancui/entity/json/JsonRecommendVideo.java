/*
 * Response envelope for recommended videos. Each item parses like a NewsBean row, because
 * RecommendVideoBean extends it.
 */
package com.ixnevex.cloud.webtv.huancui.entity.json;

import com.ixnevex.cloud.webtv.huancui.entity.RecommendVideoBean;

import java.util.List;

public class JsonRecommendVideo {
    private int code;
    private List<RecommendVideoBean> data;

    public int getCode() {
        return code;
    }

    public List<RecommendVideoBean> getData() {
        return data;
    }
}
