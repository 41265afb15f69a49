/*
 * Builder that records texts, colours, click handlers and an icon, keyed by view id, then inflates
 * the layout and applies them all in show(). Each text entry gets its colour from the same id.
 * Each registered click view dismisses the dialog before running its listener, and a null listener
 * acts as a plain close. show() makes each configured view visible, so only the parts that were
 * set appear. UpdateDialog reuses this builder and adds its own version text id.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnevex.cloud.webtv.yunshang.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通用提示框：标题、内容和两个按钮（或自己的布局和按钮），按钮点击后关闭
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Kept in insertion order. Setting the same id again replaces the earlier text.
         */
        private final Map<Integer, String> texts = new LinkedHashMap<>();
        /**
         * Always filled together with texts, so show() finds a colour for every text entry.
         */
        private final Map<Integer, Integer> colors = new LinkedHashMap<>();
        /**
         * Views that close the dialog when clicked. A null value means close only.
         */
        private final Map<Integer, View.OnClickListener> listeners = new LinkedHashMap<>();
        /**
         * 0 means no icon is shown.
         */
        private int icon;
        /**
         * Default layout, which holds the title, message, button, icon and version ids used by the
         * setters.
         */
        private int layout = R.layout.dialog_common;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Package-private so UpdateDialog can set text on extra view ids.
         */
        Builder text(int viewId, String text, int colorRes) {
            texts.put(viewId, text);
            colors.put(viewId, colorRes);
            return this;
        }

        /**
         * A button is also a text entry, so it gets its label and colour as well as its listener.
         */
        Builder button(int viewId, String text, View.OnClickListener listener, int colorRes) {
            listeners.put(viewId, listener);
            return text(viewId, text, colorRes);
        }

        Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title, int colorRes) {
            return text(R.id.dialog_title, title, colorRes);
        }

        public Builder setMessage(String message, int colorRes) {
            return text(R.id.dialog_message, message, colorRes);
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener, int colorRes) {
            return button(R.id.dialog_positive, text, listener, colorRes);
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener, int colorRes) {
            return button(R.id.dialog_negative, text, listener, colorRes);
        }

        /**
         * 用自己的布局，其中的按钮由setCancelId、setConfirmListener指定
         */
        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        /**
         * Registers a view that only closes the dialog.
         */
        public Builder setCancelId(int viewId) {
            listeners.put(viewId, null);
            return this;
        }

        public Builder setConfirmListener(int viewId, View.OnClickListener listener) {
            listeners.put(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Each call builds a new dialog, so calling show() twice gives two dialogs.
         */
        public CommonDialog show() {
            final CommonDialog dialog = new CommonDialog(context);
            View view = LayoutInflater.from(context).inflate(layout, null);
            for (Map.Entry<Integer, String> text : texts.entrySet()) {
                // findViewById returns null when the layout lacks the id, and the next line then
                // throws. A layout set through setLayout must contain every id that was given
                // text.
                TextView textView = view.findViewById(text.getKey());
                textView.setText(text.getValue());
                // colors holds a key for every key in texts, because text() puts both.
                textView.setTextColor(ContextCompat.getColor(context, colors.get(text.getKey())));
                textView.setVisibility(View.VISIBLE);
            }
            for (final Map.Entry<Integer, View.OnClickListener> button : listeners.entrySet()) {
                view.findViewById(button.getKey()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first, so it closes even if the listener throws.
                        dialog.dismiss();
                        if (button.getValue() != null) {
                            button.getValue().onClick(v);
                        }
                    }
                });
            }
            if (icon != 0) {
                // Needs R.id.dialog_icon in the layout whenever an icon is set.
                ImageView iconView = view.findViewById(R.id.dialog_icon);
                iconView.setImageResource(icon);
                iconView.setVisibility(View.VISIBLE);
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}
