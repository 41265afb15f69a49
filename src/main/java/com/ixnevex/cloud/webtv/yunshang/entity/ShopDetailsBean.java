/*
 * Coupon item record that can be read from data or built in code: setters exist for item_id,
 * title, subtitle, cover and is_tmall, but not for prices, volume, id or ppzc.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * 优惠券商品：标题、原价与券后价、封面、销量、是否天猫；精选列表里item_id为0的一行是专辑（id），
 * ppzc为空表的商品已失效
 */
public class ShopDetailsBean {
    private int id;
    private int item_id;
    private String title;
    private String subtitle;
    /**
     * If nothing filled it, getPpzc returns null rather than an empty list, so check both cases
     * before treating an item as expired.
     */
    private List<String> ppzc;
    private double price_pre;
    private double price_behind;
    private String cover;
    private String volume;
    private int is_tmall;

    public int getItem_id() {
        return item_id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice_pre() {
        return price_pre;
    }

    public double getPrice_behind() {
        return price_behind;
    }

    public String getCover() {
        return cover;
    }

    public String getVolume() {
        return volume;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public int getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<String> getPpzc() {
        return ppzc;
    }

    /**
     * Together with the other setters this lets code build a row by hand, for example an album row
     * with item_id 0.
     */
    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }
}
