/*
 * Counts seconds by reposting a Runnable on the view's own message queue and draws the count as an
 * orange arc over a grey ring. start and stop toggle the running flag the tick checks before
 * reposting; each full circle calls timeout, and in non-repeat mode also stops and calls
 * onComplete. showCoin briefly replaces the centre glyph with a coin amount.
 */
package com.elledor.webtv.commonlib.utils.coin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 阅读、观看金币的计时圈：计时中每秒走一格，走满一圈（ROUND秒）通知timeout；不重复时一圈后停止并通知onComplete。
 * 禁止（enjoin）后不再计时；showCoin在圈中显示获得的金币数若干秒
 */
public class GoldCoinTimeView extends View {
    /**
     * Seconds per circle; the arc sweeps progress / ROUND of 360 degrees.
     */
    private static final int ROUND = 30;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private boolean running;
    private boolean repeat;
    private boolean enjoin;
    private String coinText;
    private OnTimeoutListener onTimeoutListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            progress++;
            // Going from 29 to 30 fires timeout; repeat mode then restarts at 0 while running
            // continues.
            if (progress >= ROUND) {
                progress = 0;
                if (onTimeoutListener != null) {
                    onTimeoutListener.timeout();
                }
                if (!repeat) {
                    // stop clears running, so the repost below is skipped; timeout always comes
                    // before onComplete.
                    stop();
                    if (onTimeoutListener != null) {
                        onTimeoutListener.onComplete();
                    }
                }
            }
            invalidate();
            // Checked after the listeners run, so a listener calling stop also ends the loop.
            if (running) {
                postDelayed(this, 1000);
            }
        }
    };
    private final Runnable hideCoin = () -> {
        coinText = null;
        invalidate();
    };

    public GoldCoinTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void start() {
        // Without the running guard a second start would queue a second tick and the circle would
        // fill twice as fast.
        if (enjoin || running) {
            return;
        }
        running = true;
        postDelayed(tick, 1000);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    public void reset() {
        progress = 0;
        invalidate();
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void setEnjoin(boolean enjoin) {
        this.enjoin = enjoin;
        if (enjoin) {
            stop();
        }
    }

    public int getProgress() {
        return progress;
    }

    /**
     * No range check: setProgress(40) draws a full ring, and the next tick makes 41, fires timeout
     * and resets to 0.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void showCoin(String coin, int seconds) {
        coinText = "+" + coin;
        invalidate();
        // A newer showCoin cancels the pending hide, so the latest amount gets its full seconds.
        removeCallbacks(hideCoin);
        postDelayed(hideCoin, seconds * 1000L);
    }

    public void setOnTimeoutListener(OnTimeoutListener onTimeoutListener) {
        this.onTimeoutListener = onTimeoutListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 100 px view gets a 10 px stroke and an oval inset to 10..90, keeping the stroke inside
        // the view.
        float stroke = getWidth() / 10f;
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.rgb(0xFF, 0xA0, 0x00));
        // Starts at the top (-90 degrees); progress 15 sweeps 180 degrees.
        canvas.drawArc(bounds, -90, 360f * progress / ROUND, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 3f);
        canvas.drawText(coinText == null ? "金" : coinText, getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }

    public interface OnTimeoutListener {
        /**
         * 走满一圈
         */
        void timeout();

        /**
         * 不重复计时的一圈结束
         */
        void onComplete();
    }
}
