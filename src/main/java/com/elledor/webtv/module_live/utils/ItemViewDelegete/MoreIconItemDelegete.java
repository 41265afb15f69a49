/*
 * Renders text live entries that carry neither audio nor video and have no picture or several
 * pictures, laying the pictures out in one row below the text and time.
 */
package com.elledor.webtv.module_live.utils.ItemViewDelegete;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.elledor.webtv.module_live.R;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 文字直播内容，带多张图片或不带图片
 */
public class MoreIconItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {
    public Context context;
    public List<TeleTextLiveBean> items;

    public MoreIconItemDelegete(Context context, List<TeleTextLiveBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_content_more;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean item, int position) {
        // A null picture list, or sizes 0, 2 or 3, match; exactly one picture does not, nor does
        // any entry with an audio or video URL.
        return item.getAudioUrl() == null && item.getVideoUrl() == null
                && (item.getPics() == null || item.getPics().size() != 1);
    }

    @Override
    public void convert(ViewHolder holder, TeleTextLiveBean item, int position) {
        holder.setText(R.id.content, item.getContent());
        holder.setText(R.id.time, item.getCreateTime());
        LinearLayout pics = holder.getView(R.id.pics);
        // Holders are reused, so the old pictures are removed before the current item's are added.
        pics.removeAllViews();
        if (item.getPics() != null) {
            for (String pic : item.getPics()) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each picture is 240 pixels tall with weight 1, so three pictures split the row
                // into equal thirds.
                pics.addView(image, new LinearLayout.LayoutParams(0, 240, 1));
                Glide.with(context).load(pic).into(image);
            }
        }
    }
}
