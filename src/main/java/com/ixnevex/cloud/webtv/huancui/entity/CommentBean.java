/*
 * Carries one comment whose field names match the JSON keys Gson reads. CommentAdapter shows its
 * user, time and content.
 */
package com.ixnevex.cloud.webtv.huancui.entity;

/**
 * 新闻评论
 */
public class CommentBean {
    private String commentid;
    private String commentuser;
    private String content;
    private String addtime;

    public String getCommentid() {
        return commentid;
    }

    public String getCommentuser() {
        return commentuser;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }
}
