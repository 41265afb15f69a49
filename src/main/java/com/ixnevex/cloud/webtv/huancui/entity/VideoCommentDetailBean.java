/*
 * Models one response that holds a news item's title, body and cover together with a first list of
 * comments. Both nested types are static, so Gson can fill them directly.
 */
package com.ixnevex.cloud.webtv.huancui.entity;

import java.util.List;

/**
 * 新闻详情及其第一页评论
 */
public class VideoCommentDetailBean {
    private NewsDetail newsDetail;
    /**
     * Read separately from the comments list, so it need not equal comments.size().
     */
    private int count;
    private List<Comments> comments;

    public NewsDetail getNewsDetail() {
        return newsDetail;
    }

    public int getCount() {
        return count;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public static class NewsDetail {
        private String title;
        private String content;
        private String cover;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * JsonNewComment's data uses this same type, so later pages of comments fit the same
     * VideoCommentAdapter list.
     */
    public static class Comments {
        private String nickName;
        private String content;
        private String createTime;

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
