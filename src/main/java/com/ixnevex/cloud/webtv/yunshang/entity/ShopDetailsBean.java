package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 优惠券商品：标题、原价与券后价、封面、销量、是否天猫
 */
public class ShopDetailsBean {
    private int item_id;
    private String title;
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
}
