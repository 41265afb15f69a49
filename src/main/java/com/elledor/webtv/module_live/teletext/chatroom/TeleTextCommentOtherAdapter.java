/*
 * Chat-room row for messages not sent by the current user, showing nickname, text and a round
 * avatar. Its view-type test is the negation of the own-message delegate's.
 */
package com.elledor.webtv.module_live.teletext.chatroom;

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
 * 聊天室里其他成员的消息，靠左
 */
public class TeleTextCommentOtherAdapter implements ItemViewDelegate<TeleTextMessageBean> {
    public Context context;

    public TeleTextCommentOtherAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_comment_other;
    }

    @Override
    public boolean isForViewType(TeleTextMessageBean item, int position) {
        // Example: with a null user name, every message lands here. With a name set, only messages
        // whose username differs land here, including those with a null username.
        return CommonUtils.getInstance().getUserName() == null || !CommonUtils.getInstance().getUserName().equals(item.getUsername());
    }

    @Override
    public void convert(ViewHolder holder, TeleTextMessageBean item, int position) {
        holder.setText(R.id.nickname, item.getNickname());
        holder.setText(R.id.message, item.getMessage());
        ImageView logo = holder.getView(R.id.logo);
        // Same avatar handling as the own-message row: circle crop, and the no-image drawable on
        // error.
        Glide.with(context).load(item.getLogo()).apply(new RequestOptions().error(R.drawable.icon_live_no_img).circleCrop()).into(logo);
    }
}
