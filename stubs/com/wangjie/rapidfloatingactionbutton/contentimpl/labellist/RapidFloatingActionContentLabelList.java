// Stand-in for RapidFloatingActionButton (com.github.wangjiegulu:rfab, support-library based, so not
// built beside androidx): the menu as a column of entries, each a label and its icon; a tap on the
// label or on the icon tells the listener with the entry's position. The icons are drawn without
// a shadow, so the shadow settings are taken and not used.
package com.wangjie.rapidfloatingactionbutton.contentimpl.labellist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionContent;

import java.util.List;

public class RapidFloatingActionContentLabelList extends RapidFloatingActionContent {
    private OnRapidFloatingActionContentLabelListListener listener;

    public RapidFloatingActionContentLabelList(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
    }

    public void setOnRapidFloatingActionContentLabelListListener(OnRapidFloatingActionContentLabelListListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public RapidFloatingActionContentLabelList setItems(List<RFACLabelItem> items) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            RFACLabelItem item = items.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(getContext());
            label.setText(item.getLabel());
            if (item.getLabelColor() != null) {
                label.setTextColor(item.getLabelColor());
            }
            if (item.getLabelSizeSp() != null) {
                label.setTextSize(item.getLabelSizeSp());
            }
            label.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.getResId());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // Each icon gets a single fixed circle in the normal colour, or white when none is
            // set; unlike the library's list, it does not change colour while the icon is pressed.
            circle.setColor(item.getIconNormalColor() != null ? item.getIconNormalColor() : 0xFFFFFFFF);
            icon.setBackground(circle);
            int size = (int) (44 * density);
            row.addView(label);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            final int position = i;
            label.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRFACItemLabelClick(position, item);
                }
            });
            icon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRFACItemIconClick(position, item);
                }
            });
            addView(row);
        }
        return this;
    }

    public RapidFloatingActionContentLabelList setIconShadowRadius(int radius) {
        return this;
    }

    public RapidFloatingActionContentLabelList setIconShadowColor(int color) {
        return this;
    }

    public RapidFloatingActionContentLabelList setIconShadowDx(int dx) {
        return this;
    }

    public RapidFloatingActionContentLabelList setIconShadowDy(int dy) {
        return this;
    }

    public interface OnRapidFloatingActionContentLabelListListener<T> {
        void onRFACItemLabelClick(int position, RFACLabelItem<T> item);

        void onRFACItemIconClick(int position, RFACLabelItem<T> item);
    }
}
