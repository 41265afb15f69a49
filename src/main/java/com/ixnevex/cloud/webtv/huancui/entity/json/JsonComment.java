/*
 * Response envelope made of a status code and a list of comments in data, each read into a
 * CommentBean.
 */
package com.ixnevex.cloud.webtv.huancui.entity.json;

import com.ixnevex.cloud.webtv.huancui.entity.CommentBean;

import java.util.List;

/**
 * 新闻评论列表
 */
public class JsonComment {
    private int code;
    private List<CommentBean> data;

    public int getCode() {
        return code;
    }

    public List<CommentBean> getData() {
        return data;
    }
}
