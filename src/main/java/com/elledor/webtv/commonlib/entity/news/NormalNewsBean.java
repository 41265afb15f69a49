/*
 * Holds a news detail page: metadata and HTML body as strings, plus a list of related items, all
 * read-only. ActiveAiticle adds no members and extends this package's NewsBean. Each related item
 * therefore has the home NewsBean fields plus pluralPicsFlag and is Serializable through that
 * chain, although NormalNewsBean itself is not. ArticleComment is declared here, but no field of
 * NormalNewsBean holds one.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.util.List;

/**
 * 新闻详情（普通新闻和视频新闻）：正文为HTML，iscollect为"1"时当前用户已收藏，activeArticle为相关新闻
 */
public class NormalNewsBean {
    private String ID;
    private String title;
    private String referName;
    private String writer;
    private String publishDate;
    /**
     * hitCount and goodViewCount are strings and need parsing before any arithmetic.
     */
    private String hitCount;
    private String summary;
    /**
     * Test this with "1".equals(iscollect), which also handles null without throwing.
     */
    private String iscollect;
    private String goodViewCount;
    private String content;
    private String catalogID;
    private String logo;
    private String playerpath;
    private List<ActiveAiticle> activeArticle;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getReferName() {
        return referName;
    }

    public String getWriter() {
        return writer;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getHitCount() {
        return hitCount;
    }

    public String getSummary() {
        return summary;
    }

    public String getIscollect() {
        return iscollect;
    }

    public String getGoodViewCount() {
        return goodViewCount;
    }

    public String getContent() {
        return content;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public String getLogo() {
        return logo;
    }

    public String getPlayerpath() {
        return playerpath;
    }

    public List<ActiveAiticle> getActiveArticle() {
        return activeArticle;
    }

    /**
     * 相关新闻，字段同栏目列表中的新闻
     */
    public static class ActiveAiticle extends NewsBean {
    }

    /**
     * 一条评论
     */
    public static class ArticleComment {
        /**
         * All four fields are read-only strings and may be null when absent.
         */
        private String commentuser;
        private String content;
        private String addtime;
        private String logo;

        public String getCommentuser() {
            return commentuser;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getLogo() {
            return logo;
        }
    }
}
