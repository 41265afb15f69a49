/*
 * Binds live-room entries whose live type is "liveNews" into the teletext list row, as one
 * delegate of a multi-type RecyclerView adapter. The adapter asks isForViewType to pick this
 * delegate and inflates the layout it names. It then calls convert for each row, which fills the
 * title, participant count, cover image and a status icon, and hides the tag view.
 */
package com.elledor.webtv.module_live.teletext.newlivelist.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.module_live.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class OmnimediaItemView implements ItemViewDelegate<LiveRoomBean> {
    public Context context;

    public OmnimediaItemView(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_list;
    }

    @Override
    public boolean isForViewType(LiveRoomBean item, int position) {
        // Only an exact, case-sensitive match on the live type selects this row layout.
        return item.getLivetype().equals("liveNews");
    }

    @Override
    public void convert(ViewHolder holder, LiveRoomBean liveRoomBean, int position) {
        holder.setText(R.id.item_live_title, liveRoomBean.getTitle());
        String hitcount = liveRoomBean.getHitcount();


        // An empty or missing hit count shows as zero participants rather than a bare suffix; e.g.
        // "15" shows as "15人参与" and an empty value as "0人参与".
        if (!StringUtils.isEmpty(hitcount)) {
            holder.setText(R.id.item_live_friends, hitcount + "人参与");
        } else {
            holder.setText(R.id.item_live_friends, "0人参与");
        }

        ImageView logoImage = holder.getView(R.id.item_live_logo);
        // Visibility is set on every bind because the holder may be recycled from an earlier row.
        holder.setVisible(R.id.item_live_tagtype, false);


        ImageView lives_status = holder.getView(R.id.live_status);
        // The cover loads from the item's logo, and the large default cover is shown if the load
        // fails; the request is bound to the stored context.
        Glide.with(context)
                .load(liveRoomBean.getLogo())
                .apply(new RequestOptions()
                        .error(R.drawable.cover_large_default))
                .into(logoImage);
        // Status arrives as a string and is parsed here. Only 2, 3, 6 and 7 choose an icon; any
        // other value hides the status view.
        int status = Integer.parseInt(liveRoomBean.getStatus());
        // Every branch, including default, sets visibility, so a recycled row never keeps the
        // previous item's icon state.
        switch (status) {
            case 2:
                lives_status.setVisibility(View.VISIBLE);
                lives_status.setImageResource(R.drawable.icon_lives_live);
                break;
            case 3:
                lives_status.setVisibility(View.VISIBLE);
                lives_status.setImageResource(R.drawable.icon_lives_end);
                break;
            case 6:
                lives_status.setVisibility(View.VISIBLE);
                lives_status.setImageResource(R.drawable.icon_lives_forecast);
                break;
            case 7:
                lives_status.setVisibility(View.VISIBLE);
                lives_status.setImageResource(R.drawable.icon_lives_review);
                break;
            default:
                lives_status.setVisibility(View.GONE);
                break;
        }
    }
}
