/*
 * Builds a plain alert dialog in code. The Builder creates the dialog and its vertical layout of
 * title, content and a right-aligned button row as soon as it is constructed, and each setter
 * changes those views directly. Every added button dismisses the dialog before it runs its own
 * listener, so a listener that opens another dialog runs after this one has closed. show()
 * displays the same dialog instance that the setters configured and returns it.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 通用提示框：标题、内容、确定与取消按钮，点击按钮先关闭对话框再回调
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * One Builder owns one dialog for its whole life, and the setters act on its live views rather
     * than on stored settings.
     */
    public static class Builder {
        private final Context context;
        private final CommonDialog dialog;
        private final TextView title;
        private final TextView content;
        private final LinearLayout buttons;

        public Builder(Context context) {
            this.context = context;
            dialog = new CommonDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // View.setPadding takes raw pixels, so this spacing is not scaled by screen density.
            layout.setPadding(48, 40, 48, 24);
            title = new TextView(context);
            title.setTextSize(18);
            content = new TextView(context);
            content.setPadding(0, 24, 0, 24);
            buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            layout.addView(title);
            layout.addView(content);
            layout.addView(buttons);
            dialog.setContentView(layout);
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setTitle(String text, int colorRes) {
            title.setText(text);
            // colorRes must be a color resource id; ContextCompat.getColor resolves it and throws
            // for an id it cannot find.
            title.setTextColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        public Builder setContent(String text) {
            content.setText(text);
            return this;
        }

        /**
         * Sets the color first, then hands the text to the one-argument overload.
         */
        public Builder setContent(String text, int colorRes) {
            content.setTextColor(ContextCompat.getColor(context, colorRes));
            return setContent(text);
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener, int colorRes) {
            addButton(text, listener, colorRes);
            return this;
        }

        /**
         * Positive and negative buttons both go through addButton, so they appear in call order
         * and differ only in text and color.
         */
        public Builder setNegativeButton(String text, View.OnClickListener listener, int colorRes) {
            addButton(text, listener, colorRes);
            return this;
        }

        private void addButton(String text, View.OnClickListener listener, int colorRes) {
            Button button = new Button(context);
            button.setText(text);
            button.setTextColor(ContextCompat.getColor(context, colorRes));
            // Dismiss comes first; a null listener makes the button just close the dialog.
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            buttons.addView(button);
        }

        public CommonDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
