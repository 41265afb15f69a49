/*
 * Envelope whose data holds the news detail and its first comments as one VideoCommentDetailBean.
 */
package com.ixnevex.cloud.webtv.huancui.entity.json;

import com.ixnevex.cloud.webtv.huancui.entity.VideoCommentDetailBean;

/**
 * 新闻详情及评论
 */
public class JsonVideoCommentDetail {
    private int code;
    private VideoCommentDetailBean data;

    public VideoCommentDetailBean getData() {
        return data;
    }
}
