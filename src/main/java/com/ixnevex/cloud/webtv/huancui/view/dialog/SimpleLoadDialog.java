/*
 * Shows a spinner dialog and keeps at most one on screen through the shared static current. show
 * closes any other showing dialog and then records itself, and the static dismiss cancels whatever
 * is current. If a request tag was given, cancelling the dialog, by the user or through dismiss,
 * also cancels the OkHttp requests with that tag.
 */
package com.ixnevex.cloud.webtv.huancui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 加载框，同一时间只显示一个；带请求标签时，取消加载框也取消该请求
 */
public class SimpleLoadDialog {
    /**
     * The last dialog passed to show, shared by all instances so a new show can close the previous
     * one.
     */
    private static Dialog current;
    private final Dialog dialog;

    private SimpleLoadDialog(Context context, Object httpTag) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        if (httpTag != null) {
            dialog.setOnCancelListener(d -> OkHttpUtils.getInstance().cancelTag(httpTag));
        }
    }

    public static SimpleLoadDialog create(Context context) {
        return create(context, null);
    }

    public static SimpleLoadDialog create(Context context, Object httpTag) {
        return new SimpleLoadDialog(context, httpTag);
    }

    public void show() {
        if (current != null && current != dialog && current.isShowing()) {
            // This uses dismiss, not cancel, so replacing a dialog does not cancel the request of
            // the earlier one.
            current.dismiss();
        }
        current = dialog;
        dialog.show();
    }

    public static void dismiss() {
        if (current != null && current.isShowing()) {
            // This uses cancel rather than dismiss so the cancel listener runs and the tagged
            // request is cancelled as well.
            current.cancel();
        }
        current = null;
    }
}
