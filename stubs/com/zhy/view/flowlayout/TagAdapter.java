// Stand-in for zhy's FlowLayout (com.zhy:flowlayout-lib, not served): the tags' data, the view of each
// tag, and the tags chosen before they are shown.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<>();
    private Runnable onChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Chooses these tags and shows them chosen. */
    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        if (onChanged != null) {
            onChanged.run();
        }
    }

    Set<Integer> getPreCheckedList() {
        return selected;
    }

    void setOnDataChangedListener(Runnable listener) {
        onChanged = listener;
    }
}
