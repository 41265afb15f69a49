/*
 * Builds a new-version prompt by forwarding each setting to a CommonDialog.Builder. It adds the
 * version name as text on dialog_version and shows the dialog through that builder.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Activity;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * 新版本提示框：图标、引导语、版本名、更新说明和两个按钮
 */
public class UpdateDialog {

    public static class Builder {
        /**
         * All state lives in this wrapped builder.
         */
        private final CommonDialog.Builder builder;

        public Builder(Activity activity) {
            builder = new CommonDialog.Builder(activity);
        }

        /**
         * 0 leaves the icon hidden.
         */
        public Builder setIcon(int icon) {
            builder.icon(icon);
            return this;
        }

        public Builder setTitle(String title, int colorRes) {
            builder.setTitle(title, colorRes);
            return this;
        }

        /**
         * Puts the given version name string into dialog_version with its colour resource.
         */
        public Builder setVersionCode(String versionName, int colorRes) {
            builder.text(R.id.dialog_version, versionName, colorRes);
            return this;
        }

        public Builder setMessage(String message, int colorRes) {
            builder.setMessage(message, colorRes);
            return this;
        }

        /**
         * The listener runs after the dialog has been dismissed.
         */
        public Builder setPositiveButton(String text, View.OnClickListener listener, int colorRes) {
            builder.setPositiveButton(text, listener, colorRes);
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener, int colorRes) {
            builder.setNegativeButton(text, listener, colorRes);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        /**
         * The CommonDialog that is created is not returned, so a caller cannot dismiss it through
         * this builder.
         */
        public void show() {
            builder.show();
        }
    }
}
