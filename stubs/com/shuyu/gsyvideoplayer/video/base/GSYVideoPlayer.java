// Stand-in for GSYVideoPlayer's player view (not served): plays a URL through the platform's
// android.media.MediaPlayer on a SurfaceView, with a cover, a start/pause button, a back and a
// full-screen button; one player plays at a time, and full screen moves the view over the activity.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Playback goes straight to the platform MediaPlayer. The view has no progress bar, seeking or
 * loading indicator, unlike the library's standard player view.
 */
public abstract class GSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    /** The player that plays now; starting another releases it. */
    private static GSYVideoPlayer current;

    private final FrameLayout thumb;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private final ImageView backButton;
    private SurfaceHolder surface;
    private MediaPlayer mediaPlayer;
    private String url;
    private int state = CURRENT_STATE_NORMAL;
    /** Paused by onVideoPause rather than by the user, so onVideoResume plays on. */
    private boolean pausedByLifecycle;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean showFullAnimation = true;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private int normalOrientation;
    private boolean actionBarHidden;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surface = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surface = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        startButton = button(android.R.drawable.ic_media_play, size, Gravity.CENTER);
        fullscreenButton = button(android.R.drawable.ic_menu_crop, size, Gravity.BOTTOM | Gravity.END);
        backButton = button(android.R.drawable.ic_menu_revert, size, Gravity.TOP | Gravity.START);
        startButton.setOnClickListener(v -> {
            if (state == CURRENT_STATE_PLAYING) {
                pausedByLifecycle = false;
                mediaPlayer.pause();
                setStateAndUi(CURRENT_STATE_PAUSE);
            } else if (state == CURRENT_STATE_PAUSE) {
                mediaPlayer.start();
                setStateAndUi(CURRENT_STATE_PLAYING);
            } else if (state != CURRENT_STATE_PREPAREING) {
                startPlayLogic();
            }
        });
    }

    private ImageView button(int icon, int size, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        button.setScaleType(ImageView.ScaleType.CENTER);
        addView(button, new LayoutParams(size, size, gravity));
        return button;
    }

    /** Stops and releases the video that plays. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }

    /** Pauses the video that plays. */
    public static void onPauseCurrent() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    /** Resumes the video paused by onPauseCurrent. */
    public static void onResumeCurrent() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    /** Leaves the full screen of the given activity's player; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        if (current == null || current.normalParent == null || current.getContext() != context) {
            return false;
        }
        current.clearFullscreenLayout();
        return true;
    }

    /** Sets the URL to play; the title is not shown. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url;
        return true;
    }

    public void startPlayLogic() {
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> setStateAndUi(CURRENT_STATE_AUTO_COMPLETE));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setStateAndUi(CURRENT_STATE_ERROR);
            return true;
        });
        if (surface != null) {
            mediaPlayer.setDisplay(surface);
        }
        try {
            mediaPlayer.setDataSource(url);
            setStateAndUi(CURRENT_STATE_PREPAREING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            setStateAndUi(CURRENT_STATE_ERROR);
        }
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            mediaPlayer.pause();
            pausedByLifecycle = true;
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE && pausedByLifecycle) {
            pausedByLifecycle = false;
            mediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (normalParent != null) {
            clearFullscreenLayout();
        }
        if (current == this) {
            current = null;
        }
        if (releasePlayer()) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    private boolean releasePlayer() {
        if (mediaPlayer == null) {
            return false;
        }
        mediaPlayer.release();
        mediaPlayer = null;
        return true;
    }

    public int getCurrentState() {
        return state;
    }

    /** The state moves on: the cover shows until the video plays, the button shows play or pause. */
    protected void setStateAndUi(int state) {
        this.state = state;
        thumb.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Full screen follows the sensor when true (and landscape is not locked). */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    /** Full screen is landscape. */
    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    /** Full screen fades in. */
    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return normalParent != null;
    }

    /** Moves this player over the whole activity, hiding its action bar and status bar as asked. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (normalParent != null) {
            return this;
        }
        Activity activity = (Activity) context;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalOrientation = activity.getRequestedOrientation();
        normalParent.removeView(this);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        actionBarHidden = actionBar && actionBar(activity) != null && actionBar(activity).isShowing();
        if (actionBarHidden) {
            actionBar(activity).hide();
        }
        if (lockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (rotateViewAuto) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        if (showFullAnimation) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
        return this;
    }

    /** Puts the player back where it was before full screen. */
    protected void clearFullscreenLayout() {
        Activity activity = (Activity) getContext();
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (actionBarHidden) {
            actionBar(activity).show();
        }
        activity.setRequestedOrientation(normalOrientation);
    }

    private static ActionBar actionBar(Activity activity) {
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }
}
