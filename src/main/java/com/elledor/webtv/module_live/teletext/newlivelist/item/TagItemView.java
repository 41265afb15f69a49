/*
 * Renders group heading rows in the live list, picking the heading text from the row's type.
 */
package com.elledor.webtv.module_live.teletext.newlivelist.item;

import android.content.Context;

import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.module_live.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 分组标题行(livetype为"tag")：type为"1"是图文直播组，其他为互动直播组
 */
public class TagItemView implements ItemViewDelegate<LiveRoomBean> {
    public Context context;

    public TagItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_newlive_tag;
    }

    @Override
    public boolean isForViewType(LiveRoomBean item, int position) {
        // Matches only rows whose livetype is exactly "tag"; a null livetype does not match.
        return "tag".equals(item.getLivetype());
    }

    @Override
    public void convert(ViewHolder holder, LiveRoomBean tag, int position) {
        // Only type "1" gives the all-media heading; any other value, including null, falls to the
        // interactive heading.
        holder.setText(R.id.tag_title, "1".equals(tag.getType()) ? "全媒体直播" : "互动直播");
    }
}
