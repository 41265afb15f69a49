// Stand-in for PopupView (com.library, origin unknown, not served): a text showing the chosen item
// of its list (android:entries); a tap opens the list in a popup, and a pick shows that item and
// tells the listener its position and text.
package com.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

public class PopupView extends TextView {
    private CharSequence[] items = new CharSequence[0];
    private OnItemClickListener listener;

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = array.getTextArray(0);
        array.recycle();
        if (entries != null) {
            items = entries;
        }
        setOnClickListener(v -> showList());
    }

    public void setPostion(int position) {
        if (position >= 0 && position < items.length) {
            setText(items[position]);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void showList() {
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setPostion(position);
            popup.dismiss();
            if (listener != null) {
                listener.onItemClick(this, position, items[position].toString());
            }
        });
        popup.show();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String data);
    }
}
