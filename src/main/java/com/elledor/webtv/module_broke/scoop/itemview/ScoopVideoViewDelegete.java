/*
 * Renders scoop posts with video and no audio. It sets up the inline player with the post's video
 * URL and a cover image loaded into a new thumbnail view.
 */
package com.elledor.webtv.module_broke.scoop.itemview;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.utils.view.video.player.SimpleGSYVideoPlayer;
import com.elledor.webtv.module_broke.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 带视频的爆料，在行内播放
 */
public class ScoopVideoViewDelegete extends ScoopItemDelegete {

    public ScoopVideoViewDelegete(boolean showTopic, Activity activity) {
        super(showTopic, activity);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.broke_item_scoop_video;
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        // Audio is checked first, so a post with both goes to the audio row. Images are ignored
        // here.
        return !has(item.getBrokeNews().getAudioUrl()) && has(item.getBrokeNews().getVideoUrl());
    }

    @Override
    void convertMedia(ViewHolder holder, ScoopListBean item) {
        SimpleGSYVideoPlayer player = holder.getView(R.id.scoop_video);
        player.setUp(item.getBrokeNews().getVideoUrl(), true, "");
        // A fresh ImageView is built on every bind and handed to the player, so the thumbnail
        // always belongs to the current item's cover.
        ImageView cover = new ImageView(activity);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity).load(item.getBrokeNews().getVideoCover()).into(cover);
        player.setThumbImageView(cover);
    }
}
