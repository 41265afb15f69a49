package com.ixnevex.cloud.webtv.huancui.entity;

/**
 * 新闻评论
 */
public class CommentBean {
    private String commentid;
    private String commentUser;
    private String content;
    private String commentTime;

    public String getCommentid() {
        return commentid;
    }

    public String getCommentUser() {
        return commentUser;
    }

    public String getContent() {
        return content;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
