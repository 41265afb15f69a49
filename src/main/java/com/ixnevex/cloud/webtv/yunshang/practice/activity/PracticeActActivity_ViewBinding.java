/*
 * Wires a PracticeActActivity's title field and its back and search buttons to views in the
 * activity's window. Both buttons report to the same onViewClicked, which must tell them apart by
 * the view it receives. unbind reverses each step and may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeActActivity_ViewBinding<T extends PracticeActActivity> implements Unbinder {
  protected T target;

  private View backBtnView;
  private View searchBtnView;

  @UiThread
  public PracticeActActivity_ViewBinding(T target) {
    // The one-argument form searches the window's decor view, so it must run after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener drops repeat taps that arrive before the main thread re-enables
    // clicking after the first one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    // Each anonymous listener holds target, so leaving it set would keep the activity reachable
    // from its views.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    this.target = null;
  }
}
