/*
 * Adapts a list of CommentBean to ListView rows of the item_comment layout. Each row shows the
 * comment's user, time and content.
 */
package com.ixnevex.cloud.webtv.huancui.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.entity.CommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表项：评论人、时间、内容
 */
public class CommentAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so getCount is 0 before setList is called. It must never become null, because
     * getCount and getView read it directly.
     */
    private List<CommentBean> list = new ArrayList<>();

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference. The caller must then call notifyDataSetChanged, or the ListView
     * keeps its old rows.
     */
    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id moves with the row whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A recycled row is reused, and a new one is inflated only when the ListView has none to
        // offer. attachToRoot is false because the ListView attaches the row itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        }
        CommentBean bean = list.get(i);
        ((TextView) view.findViewById(R.id.item_comment_user)).setText(bean.getCommentuser());
        ((TextView) view.findViewById(R.id.item_comment_time)).setText(bean.getAddtime());
        ((TextView) view.findViewById(R.id.item_comment_content)).setText(bean.getContent());
        return view;
    }
}
