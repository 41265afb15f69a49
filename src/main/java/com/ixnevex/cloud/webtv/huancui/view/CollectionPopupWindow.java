/*
 * A full-screen popup, shown from the bottom, with a collect label and a five-step font-size
 * slider. Slider positions map to percentages through fontSize and getProgress. Each change writes
 * the shared MyConfig.mFontSize and calls MoreInterface.changeFont, and the value is saved to Hawk
 * under "fontsize" when a drag ends. setMoreInterface must be called before the user touches the
 * slider or the collect label, because both call the interface without a null check. Tapping the
 * background layout dismisses the popup.
 */
package com.ixnevex.cloud.webtv.huancui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.config.MyConfig;

/**
 * desc: More PopupWindow
 */

public class CollectionPopupWindow {

    private Context mContext;
    private View attachView;
    private PopupWindow mMoreWindow = null;
    private TextView collection;
    private SeekBar changeFontSize;
    /**
     * Slider position from 0 to 4, starting from the current font size.
     */
    private int lastProgress = 0;
    private TextView expFont;
    private MoreInterface moreInterface;
    private RelativeLayout outLayout;
    private int mHeight, mScreenWidth;

    public CollectionPopupWindow(Context mContext, View v) {
        // An unlisted size such as 110 gives progress 0, so the slider sits at the 75% step while
        // the label below still reads "110%".
        lastProgress = getProgress(MyConfig.mFontSize);
        this.mContext = mContext;
        this.attachView = v;
        View popView = LayoutInflater.from(mContext).inflate(R.layout.more_popwindow, null);
        collection = (TextView) popView.findViewById(R.id.more_collect);
        changeFontSize = (SeekBar) popView.findViewById(R.id.more_fontsize_sb);
        expFont = (TextView) popView.findViewById(R.id.more_font);
        outLayout = (RelativeLayout) popView.findViewById(R.id.more_background);
        expFont.setText(MyConfig.mFontSize + "%");
        // This constructor gives the window a size of 0x0, and show() sets the real size
        // afterwards.
        mMoreWindow = new PopupWindow(popView);
        outLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMoreWindow();
            }
        });
        // The progress is set before the change listener is attached, so this first position does
        // not call changeFont while moreInterface may still be null.
        changeFontSize.setProgress(lastProgress);
        collection.setOnClickListener(new MoreClickListener());
        changeFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setProgress(progress);
                lastProgress = progress;
                expFont.setText(fontSize(progress) + "%");
                // For example, progress 2 sets mFontSize to 125, and the host redraws through
                // changeFont at each step of the drag.
                MyConfig.mFontSize = fontSize(progress);
                moreInterface.changeFont();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved once per drag instead of at every step, using the value the last
                // onProgressChanged left in MyConfig.
                Hawk.put("fontsize", MyConfig.mFontSize);
            }
        });
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        mHeight = dm.heightPixels;
        mScreenWidth = dm.widthPixels;
    }

    public void show() {
        //弹出PopWindow,并从底部弹出
        if (mMoreWindow.isShowing() == false) {
            mMoreWindow.showAtLocation(attachView, Gravity.BOTTOM, 0, 0);
            // Resizes the shown window to the full screen width and height, which makes the
            // background layout cover everything so a tap outside the content closes it.
            mMoreWindow.update(0, 0, mScreenWidth, mHeight);
        }
    }

    public void hideMoreWindow() {
        if (mMoreWindow.isShowing()) {
            mMoreWindow.dismiss();
        }
    }

    public class MoreClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            moreInterface.collected();
        }
    }

    public void setMoreInterface(MoreInterface moreInterface) {
        this.moreInterface = moreInterface;
    }

    public interface MoreInterface {
        void collected();

        void changeFont();
    }

    /**
     * Maps positions 0 to 4 onto 75, 100, 125, 150 and 200. Any other position returns 0.
     */
    public int fontSize(int progress) {
        int font = 0;
        switch (progress) {
            case 0:
                font = 75;
                break;
            case 1:
                font = 100;
                break;
            case 2:
                font = 125;
                break;
            case 3:
                font = 150;
                break;
            case 4:
                font = 200;
                break;
            default:
                break;
        }
        return font;
    }

    /**
     * The inverse of fontSize. Any size not in the five-value table returns position 0.
     */
    public int getProgress(int font) {
        int progress = 0;
        switch (font) {
            case 75:
                progress = 0;
                break;
            case 100:
                progress = 1;
                break;
            case 125:
                progress = 2;
                break;
            case 150:
                progress = 3;
                break;
            case 200:
                progress = 4;
                break;
            default:
                break;
        }
        return progress;
    }

    public void isCollect(String coll) {
        // Only the exact string "1" counts as collected and shows a greyed label. A null argument
        // throws.
        if (coll.equals("1")) {
            collection.setText("已收藏");
            collection.setTextColor(Color.parseColor("#a3a1a1"));
        } else {
            collection.setText("收藏");
            collection.setTextColor(Color.parseColor("#333030"));
        }
    }
}
