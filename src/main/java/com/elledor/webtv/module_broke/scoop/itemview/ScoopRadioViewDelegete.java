/*
 * Renders scoop posts with audio and wires their audio bar to the shared MediaManager singleton.
 * Both binding and clicking ask the manager whether this exact item is the one playing, so the
 * bar's state follows the manager, not the row.
 */
package com.elledor.webtv.module_broke.scoop.itemview;

import android.app.Activity;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.utils.radiobutton.AudioButton;
import com.elledor.webtv.module_broke.utils.radiobutton.MediaManager;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 带音频的爆料，点击音频条播放，再点击停止
 */
public class ScoopRadioViewDelegete extends ScoopItemDelegete {

    public ScoopRadioViewDelegete(boolean showTopic, Activity activity) {
        super(showTopic, activity);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.broke_item_scoop_audio;
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        // Any audio URL wins over video and images, so a post with both audio and video uses this
        // row.
        return has(item.getBrokeNews().getAudioUrl());
    }

    @Override
    void convertMedia(ViewHolder holder, ScoopListBean item) {
        AudioButton audio = holder.getView(R.id.scoop_audio);
        MediaManager manager = MediaManager.getInstance();
        // Items are compared by reference, so only the same ScoopListBean object counts as
        // playing. Otherwise reset() plus setContent brings back the duration text that setPlaying
        // replaced.
        if (manager.isPlaying() && manager.getPlayingBean() == item) {
            audio.setPlaying();
        } else {
            audio.reset();
            audio.setContent(item.getBrokeNews().getAudioDuration());
        }
        audio.setOnClickListener(v -> {
            // Clicking the playing item stops it and restores its bar. Clicking any other item
            // starts it, and play() itself stops and resets whatever was playing before.
            if (manager.isPlaying() && manager.getPlayingBean() == item) {
                manager.stop();
                audio.reset();
                audio.setContent(item.getBrokeNews().getAudioDuration());
            } else {
                manager.play(item, audio);
            }
        });
    }
}
