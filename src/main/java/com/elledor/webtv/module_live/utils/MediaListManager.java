/*
 * Plays the audio items of the live list through one app-wide MediaPlayer, one clip at a time.
 * play stops the current clip and restores its row, then prepares the new URL asynchronously and
 * starts it once ready. The playing bean and the AudioView showing it are shared state, and list
 * code repoints the view with setPlayingView when rows are recycled.
 */
package com.elledor.webtv.module_live.utils;

import android.media.MediaPlayer;
import android.util.Log;

import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;

import java.io.IOException;

/**
 * 直播内容列表里的音频播放，同一时间只播放一条
 */
public class MediaListManager {
    /**
     * Created lazily on the first getInstance; the synchronized accessor keeps it to a single
     * instance.
     */
    private static MediaListManager instance;
    private MediaPlayer player;
    private AudioView playingView;
    private TeleTextLiveBean playingBean;

    public static synchronized MediaListManager getInstance() {
        if (instance == null) {
            instance = new MediaListManager();
        }
        return instance;
    }

    /**
     * 播放一条音频，正在播放的先停止，它的视图仍显示该条目时恢复显示时长
     */
    public void play(TeleTextLiveBean bean, AudioView view) {
        if (isPlaying()) {
            stop();
            // The tags are compared by reference. If the old row has since been rebound to another
            // item, it is left untouched.
            if (playingView.getTag() == playingBean) {
                playingView.reset();
                playingView.setContent(playingBean.getAudioDuration());
            }
        }
        playingBean = bean;
        playingView = view;
        // Each clip gets a fresh player, since stop already released the previous one.
        player = new MediaPlayer();
        try {
            player.setDataSource(bean.getAudioUrl());
        } catch (IOException e) {
            Log.e("MediaListManager", "setDataSource failed", e);
            // After a failed data source all state is cleared, so isPlaying is false. The new view
            // was never set to playing, so it needs no reset.
            player.release();
            player = null;
            playingBean = null;
            playingView = null;
            return;
        }
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> {
            stop();
            // playingView is read when completion fires, so a row repointed by setPlayingView is
            // the one restored. It is compared against the bean captured for this clip.
            if (playingView.getTag() == bean) {
                playingView.reset();
                playingView.setContent(bean.getAudioDuration());
            }
        });
        player.prepareAsync();
        // The row shows the playing state at once, before preparation finishes.
        view.setPlaying();
    }

    /**
     * 正在准备或播放
     */
    public boolean isPlaying() {
        // True from play until stop or completion, including the asynchronous preparing phase.
        return player != null;
    }

    public void stop() {
        // Only the player is released; playingBean and playingView keep their values.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 列表复用视图后，正在播放的条目显示在这个视图上
     */
    public void setPlayingView(AudioView view) {
        playingView = view;
    }

    public AudioView getPlayingView() {
        return playingView;
    }

    public TeleTextLiveBean getPlayingBean() {
        return playingBean;
    }
}
