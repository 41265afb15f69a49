/*
 * Wires a TeleTextSummaryFragment's summary TextView from source by id and clears that field on
 * unbind, which may be called only once.
 */
package com.elledor.webtv.module_live.teletext.summary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;

/**
 * Binds TeleTextSummaryFragment's summaryText and clears it on unbind.
 */
public class TeleTextSummaryFragment_ViewBinding implements Unbinder {
  public TeleTextSummaryFragment target;

  @UiThread
  public TeleTextSummaryFragment_ViewBinding(TeleTextSummaryFragment target, View source) {
    this.target = target;

    // Throws if source has no view with that id or the view is not a TextView.
    target.summaryText = Utils.findRequiredViewAsType(source, R.id.summary_text, "field 'summaryText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a second unbind hits the check above and throws.
    this.target = null;

    target.summaryText = null;
  }
}
