/*
 * Binds TeachActivity's WebView and LoadingLayout fields and its back button through ButterKnife
 * helpers, and unbind clears them again. Unlike the share screens, the back click goes to a
 * no-argument onClick.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeachActivity_ViewBinding<T extends TeachActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back button so unbind can remove its listener.
     */
    private View view2131296412;

    @UiThread
    public TeachActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Both lookups throw, naming the field, if the layout lacks the id or the view's type
        // differs.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // No view is passed, because only one button reaches this handler.
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Once cleared, the binding rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webview = null;
        target.load_mask = null;

        // The listener captures target, so it is detached before the reference is dropped.
        view2131296412.setOnClickListener(null);
        view2131296412 = null;

        this.target = null;
    }
}
