/*
 * Butter Knife binding for TeachActivity. It stores the loading layout and web view in the
 * activity's fields and routes the back button, debounced, to the activity's no-argument onClick.
 * unbind sets the fields to null and removes the listener, and may run only once.
 */
package com.elledor.webtv.module_user.share;

import android.view.View;
import android.webkit.WebView;
import com.weavey.loading.lib.LoadingLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

/**
 * Binds TeachActivity's web page and loading mask, and the back button to onClick.
 */
public class TeachActivity_ViewBinding implements Unbinder {
  public TeachActivity target;

  public View backView;

  @UiThread
  public TeachActivity_ViewBinding(TeachActivity target) {
    // The decor view is the root, so setContentView must come before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachActivity_ViewBinding(final TeachActivity target, View source) {
    this.target = target;

    View view;
    target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
    // Throws if the id is absent or the view is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, since there is only one clickable view to tell apart.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachActivity target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.load_mask = null;
    target.webview = null;

    // Dropping the listener ends its hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
