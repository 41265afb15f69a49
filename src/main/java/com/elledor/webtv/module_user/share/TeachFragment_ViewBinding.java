/*
 * Butter Knife binding for TeachFragment that routes clicks on a single step view to the
 * fragment's no-argument onClick and clears that listener on unbind.
 */
package com.elledor.webtv.module_user.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

/**
 * Binds TeachFragment's step button to onClick.
 */
public class TeachFragment_ViewBinding implements Unbinder {
  public TeachFragment target;

  public View teach4StepView;

  /**
   * Only a root-taking constructor exists, so the caller passes the fragment's inflated view.
   */
  @UiThread
  public TeachFragment_ViewBinding(final TeachFragment target, View source) {
    this.target = target;

    View view;
    // Required, so the layout must contain this id or binding throws.
    view = Utils.findRequiredView(source, R.id.teach_4_step, "method 'onClick'");
    teach4StepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener holds the fragment, so it is cleared along with the view reference.
    teach4StepView.setOnClickListener(null);
    teach4StepView = null;
  }
}
