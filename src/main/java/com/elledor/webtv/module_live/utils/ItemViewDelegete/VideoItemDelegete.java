/*
 * Binds a live text item that carries a video. The row shows the cover image first, and a tap on
 * the cover swaps it for a VideoView that streams the item's URL in place.
 */
package com.elledor.webtv.module_live.utils.ItemViewDelegete;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.elledor.webtv.module_live.R;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 带视频的直播内容，点击封面在行内播放
 */
public class VideoItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {
    public Context context;
    public List<TeleTextLiveBean> items;

    public VideoItemDelegete(Context context, List<TeleTextLiveBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_content_video;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean item, int position) {
        // Only the two URLs decide the match; pictures are not checked, so any item with a video
        // and no audio lands here.
        return item.getAudioUrl() == null && item.getVideoUrl() != null;
    }

    @Override
    public void convert(ViewHolder holder, TeleTextLiveBean item, int position) {
        holder.setText(R.id.content, item.getContent());
        holder.setText(R.id.time, item.getCreateTime());
        ImageView cover = holder.getView(R.id.video_pic);
        VideoView video = holder.getView(R.id.video);
        // A recycled row may still be playing the previous item's video. Stopping it and showing
        // the cover again makes every rebind start from the cover state.
        video.stopPlayback();
        cover.setVisibility(View.VISIBLE);
        Glide.with(context).load(item.getVideoPic()).into(cover);
        // The video path is set only on tap, so bound rows load nothing until the user asks. The
        // listener captures this item, so a later rebind replaces it with the new item's URL.
        cover.setOnClickListener(v -> {
            cover.setVisibility(View.GONE);
            video.setVideoPath(item.getVideoUrl());
            video.start();
        });
    }
}
