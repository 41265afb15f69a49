// Stand-in for GSYVideoPlayer's manager (not served; a video renderer is not rebuilt): no player is
// ever in full screen here, so back is never taken from the screen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    /** Leaves a player's full-screen window; true when one was open and the back press is used. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
