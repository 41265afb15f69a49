// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): the standard player, whose
// static backFromWindowFull the screens call; the playing is GSYVideoPlayer's.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
