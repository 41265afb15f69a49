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
        private LoadingDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置提示文字
         */
        public Builder a(String message) {
            this.message = message;
            return this;
        }

        /**
         * 创建并显示
         */
        public LoadingDialog d() {
            dialog = new LoadingDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(40, 40, 40, 40);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            dialog.show();
            return dialog;
        }

        /**
         * 关闭
         */
        public void b() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
