/*
 * BaseAdapter that shows a list of CampaignBean rows. It inflates a row layout only when no
 * recycled view is given, then fills the title, poster and status bar from the bean. The list
 * starts empty and is replaced wholesale by setList.
 */
package com.ixnevex.cloud.webtv.huancui.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.entity.CampaignBean;
import com.ixnevex.cloud.webtv.huancui.view.ItemActivityStatebar;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表项：海报、标题和状态栏(进行中/已结束、参与人数、截止时间)
 */
public class CampaignAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty so getCount is 0 before data arrives. setList keeps the given list itself and
     * does not refresh, so notifyDataSetChanged must follow it.
     */
    private List<CampaignBean> list = new ArrayList<>();

    public CampaignAdapter(Context context) {
        this.context = context;
    }

    public List<CampaignBean> getList() {
        return list;
    }

    public void setList(List<CampaignBean> list) {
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
        // The position doubles as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A recycled row is reused as is; every view in it is set below, so nothing from its
        // previous item stays.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_campaign, parent, false);
        }
        CampaignBean bean = list.get(i);
        ((TextView) view.findViewById(R.id.item_campaign_title)).setText(bean.getTitle());
        // Glide replaces any pending load for this ImageView, so a recycled row will not show the
        // old item's poster.
        Glide.with(context).load(bean.getPosterUrl()).into((ImageView) view.findViewById(R.id.item_campaign_img));
        ((ItemActivityStatebar) view.findViewById(R.id.item_campaign_statebar))
                .isOffLine(String.valueOf(bean.getJoinNumber()), bean.getEndTime(), bean.isOut());
        return view;
    }
}
