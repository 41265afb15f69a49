/*
 * Shows an inflated layout in a dialog and wires views inside it: a radio group whose new
 * selection reports the chosen child's position and closes the dialog, and a button that only
 * closes it. setView must come before setRadioGroup and setCancelButton, because both look up
 * views in the inflated layout. show() creates the Dialog that those handlers dismiss, so it must
 * run before any of the views is tapped.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

/**
 * 按布局显示的选择框：布局中的单选组选中一项即回调其序号并关闭
 */
public class OtherDialog {

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Fraction of the screen width; 0 keeps the dialog's default width.
         */
        private float width;
        private boolean cancelable = true;
        private Dialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutId) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /**
         * 宽度占屏幕宽度的比例
         */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 单选组先选中checkedId，之后选中的一项按在组中的序号（从0起）回调
         */
        public Builder setRadioGroup(int groupId, int checkedId, OnCheckedListener listener) {
            RadioGroup group = view.findViewById(groupId);
            // The preset is checked before the listener is attached, so it neither reports nor
            // dismisses.
            group.check(checkedId);
            group.setOnCheckedChangeListener((radioGroup, id) -> {
                // The position is the button's index among all children of the group; for example,
                // the third child gives 2. Non-button children also count toward the index.
                listener.onChecked(radioGroup.indexOfChild(radioGroup.findViewById(id)));
                dialog.dismiss();
            });
            return this;
        }

        public Builder setCancelButton(int buttonId) {
            view.findViewById(buttonId).setOnClickListener(v -> dialog.dismiss());
            return this;
        }

        public Dialog show() {
            dialog = new Dialog(context);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.show();
            // Applied after show(); for example, 0.8 on a screen 1080 pixels wide gives 864
            // pixels.
            if (width > 0) {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * width);
                dialog.getWindow().setAttributes(params);
            }
            return dialog;
        }
    }

    public interface OnCheckedListener {
        void onChecked(int position);
    }
}
