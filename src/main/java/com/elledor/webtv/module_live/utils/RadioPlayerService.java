/*
 * A bound service that wraps one reused MediaPlayer for radio streams. A client binds, gets the
 * service from PlayerBinder, sets listeners, then drives playback with play, pause, resume, seekTo
 * and stop. Listeners are stored in fields: ones set before the first play are attached when the
 * player is created, and ones set later go straight to the live player. release frees the player
 * and calls stopSelf, and onDestroy also frees it if it is still held.
 */
package com.elledor.webtv.module_live.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import java.io.IOException;

/**
 * 电台播放服务：界面绑定后通过PlayerBinder拿到服务本身，播放、暂停、拖动都由它的MediaPlayer完成；
 * 播放时保持CPU唤醒，release后结束服务
 */
public class RadioPlayerService extends Service {
    /**
     * Gives bound clients a direct reference to this service instead of a remote interface.
     */
    private final IBinder binder = new PlayerBinder();
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

    public class PlayerBinder extends Binder {
        public RadioPlayerService getService() {
            return RadioPlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 播放地址(异步准备，准备好后回调OnPreparedListener)；地址打不开时回调OnErrorListener
     */
    public void play(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // A partial wake lock keeps the CPU running while audio plays with the screen off.
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setOnErrorListener(onErrorListener);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
        }
        // reset returns a reused player to the idle state, so setDataSource is accepted even after
        // an earlier stream.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /**
     * pause, resume, stop and seekTo use the field directly, so they are meant to be called after
     * play and before release.
     */
    public void pause() {
        mediaPlayer.pause();
    }

    public void resume() {
        mediaPlayer.start();
    }

    public void stop() {
        mediaPlayer.stop();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopSelf();
    }

    public void seekTo(int position) {
        mediaPlayer.seekTo(position);
    }

    public int getDuration() {
        // player() throws IllegalStateException when no player exists yet, so callers must catch
        // it before the first play.
        return player().getDuration();
    }

    public int getCurrentPosition() {
        return player().getCurrentPosition();
    }

    /**
     * 还没有播放过或已释放时为null
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    private MediaPlayer player() {
        if (mediaPlayer == null) {
            throw new IllegalStateException("nothing is playing");
        }
        return mediaPlayer;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        // The listener is kept for a player created later and also applied to the current one.
        onErrorListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnErrorListener(listener);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(listener);
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(listener);
        }
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnSeekCompleteListener(listener);
        }
    }
}
