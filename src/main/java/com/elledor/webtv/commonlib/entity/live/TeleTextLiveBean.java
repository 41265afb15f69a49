/*
 * Holds one post in a picture-and-text live stream: text, time, and optional pictures, audio or
 * video, all read-only here. Media fields may be null when the post has none, so check each one
 * before use.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.util.List;

/**
 * 图文直播的一条直播内容：文字，可带图片、音频或视频
 */
public class TeleTextLiveBean {
    private int id;
    private String content;
    private String createTime;
    private List<String> pics;
    private String audioUrl;
    /**
     * 音频时长，如"01:30"
     */
    private String audioDuration;
    private String videoUrl;
    private String videoPic;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getPics() {
        return pics;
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

    public String getVideoPic() {
        return videoPic;
    }
}
