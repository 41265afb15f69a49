/*
 * Pairs a position string with a list of ads. position is a string, so compare it with equals.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;
import java.util.List;

/**
 * 一组广告及其位置，position为"-1"时在顶部
 */
public class AdvHomeBean implements Serializable {
    private String position;
    private List<AdvertiseBean> advertise;

    public String getPosition() {
        return position;
    }

    public List<AdvertiseBean> getAdvertise() {
        return advertise;
    }
}
