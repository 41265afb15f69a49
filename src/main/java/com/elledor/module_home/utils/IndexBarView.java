/*
 * Vertical index strip of 26 letters plus '#'. onDraw splits the height into equal cells and
 * paints the current letter red and the others grey. Touches map the finger's y to a cell, update
 * current, and notify the listener only when the letter changes.
 */
package com.elledor.module_home.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的字母索引A-Z和#：点按或滑过某个字母时回调，当前字母高亮
 */
public class IndexBarView extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndexOnClickListener listener;
    private String current = "";

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public interface IndexOnClickListener {
        void onIndexClick(int position, String letter);
    }

    public void setIndexOnClickListener(IndexOnClickListener listener) {
        this.listener = listener;
    }

    public void setCurrentIndex(String letter) {
        current = letter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each of the 27 letters gets an equal cell, with the baseline three quarters of the way
        // down it; a height of 540 gives 20px cells, so letter 0 is drawn at y 15.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(LETTERS[i].equals(current) ? Color.parseColor("#D32F2F") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Y maps linearly to an index: with height 540, y 100 gives 100/540*27 = 5, which is
            // 'F'. Dragging above or below the view yields out-of-range values, and these are
            // clamped to 'A' or '#'.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            // Moving within one cell fires no repeat callback.
            if (!LETTERS[index].equals(current)) {
                setCurrentIndex(LETTERS[index]);
                if (listener != null) {
                    listener.onIndexClick(index, LETTERS[index]);
                }
            }
            // Consuming DOWN is what makes the view receive the following MOVE events; UP and
            // CANCEL go to super.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
