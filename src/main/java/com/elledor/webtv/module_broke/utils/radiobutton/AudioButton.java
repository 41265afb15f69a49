/*
 * Text bar for scoop audio: setPlaying marks it selected and shows the playing text, while
 * setContent shows the duration.
 */
package com.elledor.webtv.module_broke.utils.radiobutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 爆料里的音频条：未播放时显示时长，播放时显示"正在播放"
 */
public class AudioButton extends AppCompatTextView {

    public AudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String duration) {
        setText(duration);
    }

    public void setPlaying() {
        setSelected(true);
        setText("正在播放");
    }

    public void reset() {
        // Only clears the selection and leaves the text, so callers follow it with setContent to
        // bring back the duration.
        setSelected(false);
    }
}
