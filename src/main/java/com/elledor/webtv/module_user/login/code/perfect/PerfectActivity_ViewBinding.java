/*
 * Binds PerfectActivity's nickname and invitation inputs and its complete button to the activity's
 * fields, and routes the complete and back clicks to its single onClick, which tells them apart by
 * the view passed. unbind nulls the fields and detaches both listeners.
 */
package com.elledor.webtv.module_user.login.code.perfect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

/**
 * Binds PerfectActivity's nickname, invitation and complete button, and its back and complete clicks.
 */
public class PerfectActivity_ViewBinding implements Unbinder {
  public PerfectActivity target;

  /**
   * Kept only so its listener can be detached, since the back view has no field on the activity.
   */
  private View loginBackView;

  private View completeView;

  @UiThread
  public PerfectActivity_ViewBinding(PerfectActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectActivity_ViewBinding(final PerfectActivity target, View source) {
    this.target = target;

    View view;
    target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", EditText.class);
    target.editinvitation = Utils.findRequiredViewAsType(source, R.id.editinvitation, "field 'editinvitation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onClick'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
    completeView = view;
    // Debounced, so a fast double tap on complete reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectActivity target = this.target;
    // Calling unbind a second time throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editname = null;
    target.editinvitation = null;
    target.complete = null;

    loginBackView.setOnClickListener(null);
    loginBackView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
