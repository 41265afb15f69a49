/*
 * Binds a live text item that has no audio, no video and exactly one picture. The multi-type list
 * adapter calls isForViewType to choose this layout, then convert fills the text, the time and the
 * single image.
 */
package com.elledor.webtv.module_live.utils.ItemViewDelegete;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.elledor.webtv.module_live.R;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 带一张图片的直播内容
 */
public class SingleIconItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {
    public Context context;
    public List<TeleTextLiveBean> items;

    public SingleIconItemDelegete(Context context, List<TeleTextLiveBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_content_single;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean item, int position) {
        // Both media URLs must be null and the picture list must hold exactly one entry. An item
        // with two pictures, or with a video URL, does not match here.
        return item.getAudioUrl() == null && item.getVideoUrl() == null
                && item.getPics() != null && item.getPics().size() == 1;
    }

    @Override
    public void convert(ViewHolder holder, TeleTextLiveBean item, int position) {
        holder.setText(R.id.content, item.getContent());
        holder.setText(R.id.time, item.getCreateTime());
        ImageView pic = holder.getView(R.id.pic);
        // isForViewType already guaranteed a non-null list of size one, so index 0 is the only
        // picture; Glide loads it using the stored context.
        Glide.with(context).load(item.getPics().get(0)).into(pic);
    }
}
