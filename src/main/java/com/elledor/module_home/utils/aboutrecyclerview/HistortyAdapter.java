/*
 * Adapter over a caller-owned list of search keywords. Each row shows one keyword and reports its
 * current position on click. remove() deletes from that same list and animates the row out, and
 * HistoryItemTouchHelper calls it on swipe.
 */
package com.elledor.module_home.utils.aboutrecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.module_home.R;

import java.util.List;

/**
 * 搜索历史：点击一条重新搜索，滑动一条删除
 */
public class HistortyAdapter extends RecyclerView.Adapter<HistortyAdapter.HistoryHolder> {
    /**
     * Held by reference, so remove() changes the caller's list, and changes made from outside need
     * a notify call.
     */
    private final List<String> historyList;
    private OnItemViewClickListener onItemViewClickListener;

    public HistortyAdapter(List<String> historyList) {
        this.historyList = historyList;
    }

    public interface OnItemViewClickListener {
        void onItemClick(int position);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.onItemViewClickListener = listener;
    }

    /**
     * 删除一条历史
     */
    public void remove(int position) {
        // Removing from the list before notifying keeps getItemCount in step with the removal that
        // RecyclerView animates.
        historyList.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        holder.keyword.setText(historyList.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (onItemViewClickListener != null) {
                // The position is read at click time, so after earlier rows were removed it
                // reports the row's current index rather than the bound one; RecyclerView may
                // return NO_POSITION (-1) while an update is pending.
                onItemViewClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        final TextView keyword;

        HistoryHolder(View itemView) {
            super(itemView);
            keyword = itemView.findViewById(R.id.keyword);
        }
    }
}
