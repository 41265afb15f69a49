/*
 * Coupon item detail made of one Article, an image page address and a list of ShopDetailsBean
 * items, all read-only. Article keeps prices as doubles, the tmall marker as an int, and volume
 * and deadline as text.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * 优惠券商品详情：商品、详情图片页地址和今日热卖
 */
public class QuanDetailsBean {
    private Article article;
    private String imgurl;
    private List<ShopDetailsBean> today_buy;

    public Article getArticle() {
        return article;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<ShopDetailsBean> getToday_buy() {
        return today_buy;
    }

    /**
     * Nested item record; url_quan and url_item are separate addresses, one for the coupon and one
     * for the item.
     */
    public static class Article {
        private String title;
        private String subtitle;
        private String cover;
        private String url_quan;
        private String url_item;
        private String shop_pic;
        private String shop_name;
        private int is_tmall;
        /**
         * Both prices are doubles, so a derived value such as price_pre minus price_behind can
         * carry binary rounding; format it before display.
         */
        private double price_pre;
        private double price_behind;
        private String volume;
        /**
         * 券的截止时间，秒
         */
        private String deadline;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl_quan() {
            return url_quan;
        }

        public String getUrl_item() {
            return url_item;
        }

        public String getShop_pic() {
            return shop_pic;
        }

        public String getShop_name() {
            return shop_name;
        }

        public int getIs_tmall() {
            return is_tmall;
        }

        public double getPrice_pre() {
            return price_pre;
        }

        public double getPrice_behind() {
            return price_behind;
        }

        public String getVolume() {
            return volume;
        }

        public String getDeadline() {
            return deadline;
        }
    }
}
