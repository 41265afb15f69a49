/*
 * Swipe-to-delete for the search-history list: an ItemTouchHelper whose callback disables dragging
 * and, on a left or right swipe, removes the swiped row from the HistortyAdapter passed in.
 */
package com.elledor.module_home.utils.aboutrecyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 向左或向右滑动一条搜索历史即删除
 */
public class HistoryItemTouchHelper extends ItemTouchHelper {

    public HistoryItemTouchHelper(HistortyAdapter adapter) {
        // Drag directions of 0 turn reordering off, and onMove returning false keeps it off.
        super(new SimpleCallback(0, LEFT | RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                adapter.remove(viewHolder.getAdapterPosition());
            }
        });
    }
}
