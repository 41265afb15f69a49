// Stand-in for GSYVideoPlayer's player base (not served; a video renderer is not rebuilt): no player
// ever plays here, so there is nothing to release.
package com.shuyu.gsyvideoplayer.video.base;

public abstract class GSYVideoPlayer {

    /** Stops and releases every playing video. */
    public static void releaseAllVideos() {
    }
}
