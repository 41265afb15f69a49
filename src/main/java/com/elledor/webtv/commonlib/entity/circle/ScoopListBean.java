/*
 * Models one entry of a scoop list: a nested BrokeNews holding the post and its media, plus two
 * follow-state fields on the outer object. Only the follow-state fields have setters, so they are
 * the part a caller can change after the object exists. Every BrokeNews field is read-only here.
 * Neither class implements Serializable.
 */
package com.elledor.webtv.commonlib.entity.circle;

/**
 * 爆料列表的一条：爆料内容，及当前用户是否关注了发布者
 */
public class ScoopListBean {
    private BrokeNews brokeNews;
    /**
     * Read and written through getIsAttention and setIsAttention rather than the usual isX form.
     * It is false until set.
     */
    private boolean isAttention;
    /**
     * Integer kept next to isAttention and 0 until set. Nothing in this class ties the two
     * together, so a caller that updates one must update the other itself.
     */
    private int attention;

    public BrokeNews getBrokeNews() {
        return brokeNews;
    }

    public boolean getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    /**
     * 爆料：文字，可带图片、音频或视频
     */
    public static class BrokeNews {
        private int id;
        private String nickName;
        private String headImg;
        private String createTime;
        private String plateName;
        private String content;
        /**
         * The list may be null rather than empty when no value was given, so check it before
         * iterating.
         */
        private java.util.List<String> images;
        private String audioUrl;
        /**
         * 音频时长，如"00:12"
         */
        private String audioDuration;
        private String videoUrl;
        private String videoCover;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPlateName() {
            return plateName;
        }

        public String getContent() {
            return content;
        }

        public java.util.List<String> getImages() {
            return images;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getAudioDuration() {
            return audioDuration;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoCover() {
            return videoCover;
        }
    }
}
