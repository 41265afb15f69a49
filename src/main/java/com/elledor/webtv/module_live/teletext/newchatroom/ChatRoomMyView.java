/*
 * Item delegate for messages sent by the logged-in user: the list adapter asks isForViewType per
 * message, then inflates this layout and calls convert to fill nickname, text and avatar.
 */
package com.elledor.webtv.module_live.teletext.newchatroom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextMessageBean;
import com.elledor.webtv.module_live.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 聊天室里自己的发言，靠右
 */
public class ChatRoomMyView implements ItemViewDelegate<TeleTextMessageBean> {
    public Context context;

    public ChatRoomMyView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_comment_my;
    }

    @Override
    public boolean isForViewType(TeleTextMessageBean item, int position) {
        // This check is the exact negation of ChatRoomOtherView's, so each message matches one of
        // the two; the message's username must not be null.
        return item.getUsername().equalsIgnoreCase(CommonUtils.getInstance().getUserName());
    }

    @Override
    public void convert(ViewHolder holder, TeleTextMessageBean item, int position) {
        holder.setText(R.id.nickname, item.getNickname());
        holder.setText(R.id.message, item.getMessage());
        ImageView logo = holder.getView(R.id.logo);
        // A failed avatar load falls back to the no-image icon, and circleCrop rounds the image.
        Glide.with(context).load(item.getLogo()).apply(new RequestOptions().error(R.drawable.icon_live_no_img).circleCrop()).into(logo);
    }
}
