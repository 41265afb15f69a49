/*
 * Reply holding a status code and a list of ShopDetailsBean items, read through getters only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * 优惠券专辑、排行榜的回复：code与商品（或专辑）列表
 */
public class AlbumShopBean {
    private int code;
    private List<ShopDetailsBean> data;

    public int getCode() {
        return code;
    }

    public List<ShopDetailsBean> getData() {
        return data;
    }
}
