/*
 * A GSYVideoPlayer for a detail page header; its only constructor takes attributes, for inflation
 * from layouts.
 */
package com.elledor.webtv.commonlib.utils.view.video.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * 详情页头部的简单播放器
 */
public class SimpleGSYVideoPlayer extends GSYVideoPlayer {

    public SimpleGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
