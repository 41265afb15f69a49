/*
 * Binds PracticeActApplyActivity's six view fields to ids in its window and routes clicks on the
 * back and upload buttons to onViewClicked, and unbind clears all of them once. The upload button
 * is bound twice, as the uploadBtn field and as a click source, so both refer to the same view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeActApplyActivity_ViewBinding<T extends PracticeActApplyActivity> implements Unbinder {
  protected T target;

  private View backBtnView;
  private View uploadBtnView;

  @UiThread
  public PracticeActApplyActivity_ViewBinding(T target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", EditText.class);
    // The field name NinePhotoLayout matches the id, and the lookup throws unless the view there
    // is a BGASortableNinePhotoLayout.
    target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
    target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.upload_btn, "field 'uploadBtn'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // Debouncing ignores repeat taps that arrive before the main thread re-enables clicking after
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_btn, "method 'onViewClicked'");
    uploadBtnView = view;
    // Uses the same handler as the back button, so onViewClicked must branch on the view's id.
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
    // A second unbind throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.recycleView = null;
    target.summary = null;
    target.NinePhotoLayout = null;
    target.uploadBtn = null;
    target.loadMask = null;

    // The listeners capture target, so clearing them keeps the views from holding on to the
    // activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;

    this.target = null;
  }
}
