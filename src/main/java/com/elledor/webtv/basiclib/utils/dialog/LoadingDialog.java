/*
 * Shows a progress spinner beside an optional message in a dialog that the Builder creates lazily.
 * Settings are kept in fields and copied onto the dialog each time getDialog() runs, so one
 * Builder can show, dismiss and show again the same dialog with its current settings. setMessage
 * and setShowMessage also update the text view at once when the dialog already exists. The cancel
 * flags take effect only on the next getDialog() or show().
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带提示文字的加载框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * 同一个Builder反复显示、关闭的是同一个对话框
     */
    public static class Builder {
        private final Context context;
        private String message;
        private boolean cancelable;
        private boolean cancelOutside;
        private boolean showMessage = true;
        /**
         * dialog and text stay null until the first getDialog(), which is why the setters check
         * text before touching it.
         */
        private LoadingDialog dialog;
        private TextView text;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置提示文字
         */
        public Builder setMessage(String message) {
            this.message = message;
            if (text != null) {
                text.setText(message);
            }
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 是否显示提示文字，默认显示
         */
        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            if (text != null) {
                text.setVisibility(showMessage ? View.VISIBLE : View.GONE);
            }
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        /**
         * 创建(只创建一次)但不显示
         */
        public LoadingDialog getDialog() {
            if (dialog == null) {
                dialog = new LoadingDialog(context);
                LinearLayout layout = new LinearLayout(context);
                // The layout keeps LinearLayout's default horizontal orientation, so the spinner
                // and the text sit side by side.
                layout.setGravity(Gravity.CENTER);
                layout.setPadding(40, 40, 40, 40);
                layout.addView(new ProgressBar(context));
                text = new TextView(context);
                layout.addView(text);
                dialog.setContentView(layout);
            }
            // These are reapplied on every call, including the first, so settings made before
            // creation reach the new views.
            text.setText(message);
            text.setVisibility(showMessage ? View.VISIBLE : View.GONE);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }

        /**
         * 创建并显示
         */
        public LoadingDialog show() {
            getDialog().show();
            return dialog;
        }

        /**
         * 关闭
         */
        public void dismiss() {
            // Does nothing when the dialog was never created or is already hidden, so it can be
            // called at any time.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
