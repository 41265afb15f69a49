/*
 * Plays one scoop audio at a time through a lazily created singleton that holds the current
 * MediaPlayer, the playing item and its AudioButton. play() stops any earlier playback, prepares
 * the new source asynchronously and starts it when it is ready. Completion or stop() releases the
 * player. isPlaying() is true from play() until release, including while preparing.
 */
package com.elledor.webtv.module_broke.utils.radiobutton;

import android.media.MediaPlayer;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

import java.io.IOException;

/**
 * 爆料列表里的音频播放，同一时间只播放一条
 */
public class MediaManager {
    private static MediaManager instance;
    private MediaPlayer player;
    private AudioButton playingView;
    private ScoopListBean playingBean;

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /**
     * 播放一条爆料的音频，正在播放的先停止并恢复显示时长
     */
    public void play(ScoopListBean bean, AudioButton view) {
        if (isPlaying()) {
            // stop() only releases the player, so the previous bar is reset and its duration
            // refilled here.
            stop();
            playingView.reset();
            playingView.setContent(playingBean.getBrokeNews().getAudioDuration());
        }
        playingBean = bean;
        playingView = view;
        player = new MediaPlayer();
        try {
            player.setDataSource(bean.getBrokeNews().getAudioUrl());
        } catch (IOException e) {
            // On a bad data source the player is released and nulled, so isPlaying() turns false
            // and the bar is never set to playing.
            player.release();
            player = null;
            return;
        }
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> {
            stop();
            view.reset();
            view.setContent(bean.getBrokeNews().getAudioDuration());
        });
        player.prepareAsync();
        view.setPlaying();
    }

    /**
     * 正在准备或播放
     */
    public boolean isPlaying() {
        return player != null;
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public AudioButton getPlayingView() {
        return playingView;
    }

    public ScoopListBean getPlayingBean() {
        return playingBean;
    }
}
