/*
 * Extends the home NewsBean with a read-only pluralPicsFlag, which is 0 when absent.
 */
package com.elledor.webtv.commonlib.entity.news;

/**
 * 栏目列表中的一条新闻：首页新闻的字段，加上多图标记pluralPicsFlag（1 三图，2 大图）
 */
public class NewsBean extends com.elledor.webtv.commonlib.entity.home.NewsBean {
    private int pluralPicsFlag;

    public int getPluralPicsFlag() {
        return pluralPicsFlag;
    }
}
