/*
 * Renders scoop posts that have images but no video or audio. Glide fills up to three fixed image
 * slots from the post's image list, and any unused slots are hidden.
 */
package com.elledor.webtv.module_broke.scoop.itemview;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.module_broke.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 带图片的爆料，显示前三张
 */
public class ScoopPhotoViewDelegete extends ScoopItemDelegete {
    /**
     * Slot ids in display order. The slot count caps how many images appear, so a fourth image or
     * later is never loaded.
     */
    private static final int[] IMAGES = {R.id.scoop_img1, R.id.scoop_img2, R.id.scoop_img3};

    public ScoopPhotoViewDelegete(boolean showTopic, Activity activity) {
        super(showTopic, activity);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.broke_item_scoop_photo;
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        ScoopListBean.BrokeNews news = item.getBrokeNews();
        // Requires a non-null, non-empty list, which convertMedia relies on when it reads
        // images.size() without a null check.
        return !has(news.getVideoUrl()) && !has(news.getAudioUrl())
                && news.getImages() != null && !news.getImages().isEmpty();
    }

    @Override
    void convertMedia(ViewHolder holder, ScoopListBean item) {
        List<String> images = item.getBrokeNews().getImages();
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView image = holder.getView(IMAGES[i]);
            // Example: with two images, slots 0 and 1 are shown and loaded; slot 2 gets show(...,
            // false) and no load.
            show(image, i < images.size());
            if (i < images.size()) {
                Glide.with(activity).load(images.get(i)).into(image);
            }
        }
    }
}
