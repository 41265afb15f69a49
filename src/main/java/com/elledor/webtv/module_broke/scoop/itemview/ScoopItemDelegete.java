/*
 * Binds the part that all scoop rows share: the author's avatar, nickname, time, topic tag and
 * text, and then hands the row to a subclass for its media. The page can switch the topic tag on
 * or off with setShowTopic while the adapter is in use.
 */
package com.elledor.webtv.module_broke.scoop.itemview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.module_broke.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 四种爆料行共有的部分：发布者头像、昵称、时间，话题（全部话题下才显示），文字
 */
abstract class ScoopItemDelegete implements ItemViewDelegate<ScoopListBean> {
    protected final Activity activity;
    /**
     * Not final, so setShowTopic can change it; rows bound after the change follow the new value.
     */
    private boolean showTopic;

    ScoopItemDelegete(boolean showTopic, Activity activity) {
        this.showTopic = showTopic;
        this.activity = activity;
    }

    public void setShowTopic(boolean showTopic) {
        this.showTopic = showTopic;
    }

    /**
     * True for a non-null, non-empty address; used to decide whether a part is shown.
     */
    static boolean has(String url) {
        return url != null && !url.isEmpty();
    }

    @Override
    public void convert(ViewHolder holder, ScoopListBean item, int position) {
        ScoopListBean.BrokeNews news = item.getBrokeNews();
        // Glide loads the avatar with the activity's lifecycle, so the image request is cleared
        // when that activity is destroyed.
        Glide.with(activity).load(news.getHeadImg()).into((ImageView) holder.getView(R.id.scoop_head));
        holder.setText(R.id.scoop_nickname, news.getNickName());
        holder.setText(R.id.scoop_time, news.getCreateTime());
        // The text is set even when the tag is hidden; the plate name "News" becomes "#News#".
        holder.setText(R.id.scoop_topic, "#" + news.getPlateName() + "#");
        // Shown only when topics are enabled and the plate name is not empty.
        holder.setVisible(R.id.scoop_topic, showTopic && has(news.getPlateName()));
        holder.setText(R.id.scoop_content, news.getContent());
        // Runs last, after the shared parts have been filled in.
        convertMedia(holder, item);
    }

    /**
     * Each row type fills in its own media views here.
     */
    abstract void convertMedia(ViewHolder holder, ScoopListBean item);

    /**
     * GONE, not INVISIBLE, so a hidden view takes up no space in the row.
     */
    static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
