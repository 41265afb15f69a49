/*
 * Extends the GSY player so the detail page learns of play-state changes, completion and
 * fullscreen changes through two optional listeners. setStateAndUi turns each state change into a
 * play or stop event and reports completion, and the fullscreen overrides report entering and
 * leaving fullscreen. It also holds stream, viewer-count and play-mode values that the page sets
 * and reads. playMode is static and is shared by every instance.
 */
package com.elledor.webtv.commonlib.utils.view.video.detailvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

/**
 * 详情页的视频播放器：播放状态和全屏变化通知页面
 */
public class QYVideoPlayer extends GSYVideoPlayer {
    /**
     * 当前的播放方式，直播页按它决定恢复时重新拉流还是继续播放
     */
    private static PlayMode playMode = PlayMode.NORMAL;
    /**
     * Optional: it is checked for null before each call.
     */
    private PlayerListener playerListener;
    private StateListener stateListener;
    /**
     * Whether the last state reported was PLAYING, so only real transitions are reported.
     */
    private boolean playing;
    /**
     * Kept as passed in and handed back by getStreamList.
     */
    private List<TeleTextBean.MutiAdressList> streams;
    private boolean playBack;
    private String personNum;
    private int dismissControlTime;

    public QYVideoPlayer(Context context) {
        super(context);
    }

    public QYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PlayMode getPlayMode() {
        return playMode;
    }

    /**
     * Writes the static field, so setting it on any player changes the mode for all of them.
     */
    public void setMode(PlayMode mode) {
        playMode = mode;
    }

    /**
     * 多路播放源（回看或直播），主源（isMain 为 1）是正在播放的那一路
     */
    public void setStreamList(Context context, List<TeleTextBean.MutiAdressList> streams, boolean playBack) {
        this.streams = streams;
        this.playBack = playBack;
    }

    public List<TeleTextBean.MutiAdressList> getStreamList() {
        return streams;
    }

    /** 观看人数 */
    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public String getPersonNum() {
        return personNum;
    }

    /** 控制条自动隐藏的时间（毫秒） */
    public void setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Fires only when the state moves into or out of PLAYING. PLAYING to PAUSE reports false;
        // PAUSE to ERROR reports nothing, because playing was already false.
        if (playing != (state == CURRENT_STATE_PLAYING)) {
            playing = !playing;
            if (playerListener != null) {
                playerListener.onPlayStateChanged(playing);
            }
        }
        // When playback ends after playing, onPlayStateChanged(false) runs first and onFinish
        // second.
        if (state == CURRENT_STATE_AUTO_COMPLETE && stateListener != null) {
            stateListener.onFinish();
        }
    }

    @Override
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The listener is told after super has built the fullscreen player, so the page reacts to
        // a fullscreen that already exists.
        GSYVideoPlayer fullPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (stateListener != null) {
            stateListener.onScreenStateChanged(true);
        }
        return fullPlayer;
    }

    @Override
    protected void clearFullscreenLayout() {
        // Reports leaving fullscreen after super has removed the fullscreen layout.
        super.clearFullscreenLayout();
        if (stateListener != null) {
            stateListener.onScreenStateChanged(false);
        }
    }

    /**
     * NORMAL is the starting value of the static playMode.
     */
    public enum PlayMode {
        NORMAL, LIVE
    }

    /**
     * 开始播放与停止（暂停、播完、出错、释放）
     */
    public interface PlayerListener {
        /**
         * Called with true on entering PLAYING and with false on any move out of it.
         */
        void onPlayStateChanged(boolean isPlaying);
    }

    /**
     * 进入（true）、退出（false）全屏，以及播放完毕
     */
    public interface StateListener {
        void onScreenStateChanged(boolean isLand);

        void onFinish();
    }
}
