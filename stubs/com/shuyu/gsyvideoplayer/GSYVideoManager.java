// Stand-in for GSYVideoPlayer's manager (not served): the players themselves (GSYVideoPlayer)
// know which one plays and which one is in full screen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    /** Leaves a player's full-screen window; true when one was open and the back press is used. */
    public static boolean backFromWindowFull(Context context) {
        return GSYVideoPlayer.backFromWindowFull(context);
    }

    /** Pauses the video that plays. */
    public static void onPause() {
        GSYVideoPlayer.onPauseCurrent();
    }

    /** Resumes the paused video. */
    public static void onResume() {
        GSYVideoPlayer.onResumeCurrent();
    }

    /** Stops and releases the video that plays. */
    public static void releaseAllVideos() {
        GSYVideoPlayer.releaseAllVideos();
    }
}
