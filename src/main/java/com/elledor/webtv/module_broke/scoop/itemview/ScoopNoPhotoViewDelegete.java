/*
 * Renders scoop posts that carry only text, with the text layout and no media binding.
 */
package com.elledor.webtv.module_broke.scoop.itemview;

import android.app.Activity;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.module_broke.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 只有文字的爆料
 */
public class ScoopNoPhotoViewDelegete extends ScoopItemDelegete {

    public ScoopNoPhotoViewDelegete(boolean showTopic, Activity activity) {
        super(showTopic, activity);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.broke_item_scoop_text;
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        ScoopListBean.BrokeNews news = item.getBrokeNews();
        // Claims the post only when has() is false for both URLs and the image list is null or
        // empty. This is the exact complement of the photo delegate's test, so each post with no
        // media lands here.
        return !has(news.getVideoUrl()) && !has(news.getAudioUrl())
                && (news.getImages() == null || news.getImages().isEmpty());
    }

    @Override
    void convertMedia(ViewHolder holder, ScoopListBean item) {
    }
}
