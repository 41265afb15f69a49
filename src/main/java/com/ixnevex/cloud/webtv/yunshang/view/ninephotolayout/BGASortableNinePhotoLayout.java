/*
 * Lays out chosen photos in a three-column grid, with an add cell after them while fewer than nine
 * are present. Taps are forwarded to a Delegate: a tap on a photo asks to view it, a long press
 * asks to delete it, and a tap on the add cell asks to add one. Each change to the list goes
 * through refresh, which throws away and rebuilds every cell, so each listener carries the index
 * its cell was built with.
 */
package com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;

import java.util.ArrayList;

/**
 * 九宫格选图：已选图片之后跟一个添加格（满9张时不显示）；点图片查看，长按删除
 */
public class BGASortableNinePhotoLayout extends GridLayout {
    /**
     * Photo count at which the add cell stops being shown.
     */
    private static final int MAX = 9;
    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> photos) {
        // Keeps the caller's list itself as the backing list; null becomes a new empty list.
        data = photos == null ? new ArrayList<>() : photos;
        refresh();
    }

    public void removeItem(int position) {
        // The delegate is not told of this; after the rebuild, photos after the removed one report
        // an index one lower.
        data.remove(position);
        refresh();
    }

    private void refresh() {
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.practice_photo_size);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            ImageView photo = new ImageView(getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(data.get(i)).into(photo);
            // position is a per-iteration copy, so each cell reports its own index and reads the
            // list as it is at click time.
            photo.setOnClickListener(v -> delegate.onPhotoClick(this, v, position, data.get(position), data));
            photo.setOnLongClickListener(v -> {
                delegate.onDeleteNinePhoto(this, v, position, data.get(position), data);
                return true;
            });
            addView(photo, size, size);
        }
        // With nine photos the three full rows end the grid; with eight, the add cell takes the
        // ninth slot.
        if (data.size() < MAX) {
            ImageView add = new ImageView(getContext());
            add.setImageResource(R.drawable.practice_photo_add);
            // The add cell reports data.size() as its position, the index a new photo would take,
            // e.g. 4 when four photos are shown.
            add.setOnClickListener(v -> delegate.onAddNinePhoto(this, v, data.size(), data));
            addView(add, size, size);
        }
    }

    public interface Delegate {
        void onAddNinePhoto(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onDeleteNinePhoto(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onPhotoClick(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoReordered(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }
}
