/*
 * Shows the comments of a video detail as ListView rows. It reuses the item_comment layout and
 * fills in nickname, creation time and content.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo.videocomment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.entity.VideoCommentDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表项：昵称、时间、内容
 */
public class VideoCommentAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Empty at first, so getCount is 0 until setmList runs. It must not be set to null.
     */
    private List<VideoCommentDetailBean.Comments> mList = new ArrayList<>();

    public VideoCommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference only. The owner must call notifyDataSetChanged afterwards for
     * the rows to change.
     */
    public void setmList(List<VideoCommentDetailBean.Comments> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Recycled rows are reused; a row is inflated only when the ListView has none to give.
        // attachToRoot is false because the ListView adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        }
        VideoCommentDetailBean.Comments bean = mList.get(i);
        ((TextView) view.findViewById(R.id.item_comment_user)).setText(bean.getNickName());
        ((TextView) view.findViewById(R.id.item_comment_time)).setText(bean.getCreateTime());
        ((TextView) view.findViewById(R.id.item_comment_content)).setText(bean.getContent());
        return view;
    }
}
