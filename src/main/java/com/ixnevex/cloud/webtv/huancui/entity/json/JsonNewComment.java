/*
 * Envelope for one further page of comments. Its items reuse VideoCommentDetailBean.Comments.
 */
package com.ixnevex.cloud.webtv.huancui.entity.json;

import com.ixnevex.cloud.webtv.huancui.entity.VideoCommentDetailBean;

import java.util.List;

/**
 * 一页评论
 */
public class JsonNewComment {
    private int code;
    private List<VideoCommentDetailBean.Comments> data;

    public List<VideoCommentDetailBean.Comments> getData() {
        return data;
    }
}
