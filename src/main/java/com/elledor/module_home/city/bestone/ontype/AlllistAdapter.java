/*
 * Binds each directory entry's title and phone into the shared bestone item layout, one row per
 * list element, with no highlighting. The list is read by reference, so the row count and contents
 * follow that list whenever the adapter rebinds.
 */
package com.elledor.module_home.city.bestone.ontype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.module_home.R;
import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;

import java.util.List;

/**
 * 便民目录的全部条目：名称和电话
 */
public class AlllistAdapter extends RecyclerView.Adapter<AlllistAdapter.ItemHolder> {
    private final Context context;
    /**
     * Kept by reference, not copied, so getItemCount reflects later changes to this list.
     */
    private final List<BestoneItemTypeBean> items;

    public AlllistAdapter(Context context, List<BestoneItemTypeBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.home_item_bestone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        holder.phone.setText(items.get(position).getPhone());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView phone;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            phone = itemView.findViewById(R.id.phone);
        }
    }
}
