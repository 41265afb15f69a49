/*
 * Looks up the activity's web view and loading layout and stores them in its fields. There are no
 * click bindings, so unbind only nulls these two fields.
 */
package com.elledor.webtv.module_user.problem;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds ProblemActivity's web page and its loading mask.
 */
public class ProblemActivity_ViewBinding implements Unbinder {
  public ProblemActivity target;

  @UiThread
  public ProblemActivity_ViewBinding(ProblemActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemActivity_ViewBinding(ProblemActivity target, View source) {
    this.target = target;

    // The layout id web fills the field webView; a missing id or a wrong type throws here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
    target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.load_mask = null;
  }
}
