package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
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

    public static class Builder {
        private final Context context;
        private String message;
        private boolean cancelable = true;
        private boolean cancelOutside = true;
        private LoadingDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置提示文字
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 返回键能否关闭
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 点击框外能否关闭
         */
        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        /**
         * 加载框，第一次取时按当前的设置创建
         */
        public LoadingDialog getDialog() {
            if (dialog == null) {
                dialog = new LoadingDialog(context);
                LinearLayout layout = new LinearLayout(context);
                layout.setGravity(Gravity.CENTER);
                layout.setPadding(40, 40, 40, 40);
                layout.addView(new ProgressBar(context));
                TextView text = new TextView(context);
                text.setText(message);
                layout.addView(text);
                dialog.setContentView(layout);
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(cancelOutside);
            }
            return dialog;
        }

        /**
         * 显示
         */
        public void show() {
            getDialog().show();
        }

        /**
         * 关闭
         */
        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
