/*
 * Renders interactive live rooms in the live-list RecyclerView: each row gets the room's title, a
 * participant count, a fixed interactive-type icon and the room logo, with the status badge
 * hidden.
 */
package com.elledor.webtv.module_live.teletext.newlivelist.item;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.module_live.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 互动直播(livetype为"interactive")的行
 */
public class InteractionItemView implements ItemViewDelegate<LiveRoomBean> {
    public Context context;

    public InteractionItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_lives_list;
    }

    @Override
    public boolean isForViewType(LiveRoomBean item, int position) {
        // Comparing from the literal side makes a null livetype simply not match instead of
        // throwing.
        return "interactive".equals(item.getLivetype());
    }

    @Override
    public void convert(ViewHolder holder, LiveRoomBean room, int position) {
        holder.setText(R.id.item_live_title, room.getTitle());
        // An empty hit count is shown as zero: hitcount "35" gives "35人参与", an empty one gives
        // "0人参与".
        holder.setText(R.id.item_live_friends, (StringUtils.isEmpty(room.getHitcount()) ? "0" : room.getHitcount()) + "人参与");
        ImageView typeImg = holder.getView(R.id.item_live_tagtype);
        typeImg.setImageResource(R.drawable.icon_lives_hulive);
        holder.setVisible(R.id.live_status, false);
        // If the logo fails to load, Glide shows the no-image drawable in its place.
        Glide.with(context)
                .load(room.getLogo())
                .apply(new RequestOptions().error(R.drawable.icon_live_no_img))
                .into((ImageView) holder.getView(R.id.item_live_logo));
    }
}
