/*
 * Renders live entries with an audio clip and keeps the bar's look in step with MediaListManager.
 * A bind shows the playing state only when the manager is playing this very item, and a tap stops
 * that item or starts this one.
 */
package com.elledor.webtv.module_live.utils.ItemViewDelegete;

import android.content.Context;


import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.utils.AudioView;
import com.elledor.webtv.module_live.utils.MediaListManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 带音频的直播内容，点击音频条播放，再点击停止
 */
public class RadioItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {
    public Context context;
    public List<TeleTextLiveBean> items;

    public RadioItemDelegete(Context context, List<TeleTextLiveBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_content_radio;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean item, int position) {
        // Any non-null audio URL matches, whatever pictures or video the entry also has.
        return item.getAudioUrl() != null;
    }

    @Override
    public void convert(ViewHolder holder, TeleTextLiveBean item, int position) {
        holder.setText(R.id.content, item.getContent());
        holder.setText(R.id.time, item.getCreateTime());
        AudioView audio = holder.getView(R.id.audio);
        audio.setTag(item);
        MediaListManager manager = MediaListManager.getInstance();
        // Identity comparison: the playing bean must be this same object, not merely an equal one;
        // when it matches, the manager is given this recycled view as its playing view.
        if (manager.isPlaying() && manager.getPlayingBean() == item) {
            manager.setPlayingView(audio);
            audio.setPlaying();
        } else {
            audio.reset();
            audio.setContent(item.getAudioDuration());
        }
        // The listener reads the manager's state on each tap, not at bind time, so the toggle
        // follows later changes.
        audio.setOnClickListener(v -> {
            if (manager.isPlaying() && manager.getPlayingBean() == item) {
                manager.stop();
                audio.reset();
                audio.setContent(item.getAudioDuration());
            } else {
                manager.play(item, audio);
            }
        });
    }
}
