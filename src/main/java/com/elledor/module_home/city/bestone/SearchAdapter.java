/*
 * Shows convenience-directory search results as title and phone rows, colouring the first match of
 * the current keyword red in both fields. The list is held by reference. setKeyword does not
 * rebind anything, so rows show a new keyword only once they are bound again.
 */
package com.elledor.module_home.city.bestone;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
 * 便民目录的搜索结果：名称和电话中的关键字标红
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ItemHolder> {
    private final Context context;
    private final List<BestoneItemTypeBean> items;
    /**
     * Empty by default, which turns highlighting off.
     */
    private String keyword = "";

    public SearchAdapter(Context context, List<BestoneItemTypeBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.home_item_bestone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.title.setText(highlight(items.get(position).getTitle()));
        holder.phone.setText(highlight(items.get(position).getPhone()));
    }

    private CharSequence highlight(String text) {
        SpannableString span = new SpannableString(text);
        // Only the first occurrence is coloured. For keyword "12" in "120 and 122", characters 0
        // to 2 turn red (the end index is exclusive) and the later match stays plain.
        int start = text.indexOf(keyword);
        // indexOf with an empty keyword returns 0, so this isEmpty check is what keeps a
        // zero-length span from being set.
        if (start >= 0 && !keyword.isEmpty()) {
            span.setSpan(new ForegroundColorSpan(Color.RED), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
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
