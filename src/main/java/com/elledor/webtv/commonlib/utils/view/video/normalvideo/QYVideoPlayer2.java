/*
 * A GSYVideoPlayer for videos embedded in an article body; it adds only constructors for creation
 * in code and from XML.
 */
package com.elledor.webtv.commonlib.utils.view.video.normalvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * 正文中嵌入的视频播放器
 */
public class QYVideoPlayer2 extends GSYVideoPlayer {

    public QYVideoPlayer2(Context context) {
        super(context);
    }

    public QYVideoPlayer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
