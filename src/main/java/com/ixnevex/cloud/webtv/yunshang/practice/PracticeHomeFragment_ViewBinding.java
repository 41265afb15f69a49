/*
 * Connects a PracticeHomeFragment's views to its fields and click handlers. The constructor looks
 * up each required view in the given root, casts it, stores it on the target, and routes clicks to
 * the target's single onViewClicked(View). Those clicks come from the back button, the volunteer
 * image and the rank "more" view, and the handler uses the clicked view to tell them apart. The
 * three clickable views are also kept in private fields so unbind can detach their listeners.
 * unbind must run once, after the views are no longer used, because a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.scrollview.ObservableScrollView;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeHomeFragment_ViewBinding<T extends PracticeHomeFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled here; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  private View backBtnView;

  private View becomeVolunteerView;

  private View rankMoreView;

  @UiThread
  public PracticeHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so a layout without any of these
    // ids fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while another click handled through it
    // is still being processed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.navigationRv = Utils.findRequiredViewAsType(source, R.id.navigation_rv, "field 'navigationRv'", RecyclerView.class);
    target.rankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv, "field 'rankRv'", RecyclerView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.become_volunteer, "field 'becomeVolunteer' and method 'onViewClicked'");
    target.becomeVolunteer = Utils.castView(view, R.id.become_volunteer, "field 'becomeVolunteer'", ImageView.class);
    becomeVolunteerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    // rank_more has no field on the fragment and is bound only for its click, so the view is held
    // here just so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rank_more, "method 'onViewClicked'");
    rankMoreView = view;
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

    target.backBtn = null;
    target.title = null;
    target.cover = null;
    target.navigationRv = null;
    target.rankRv = null;
    target.contentRv = null;
    target.becomeVolunteer = null;
    target.loadMask = null;
    target.scrollView = null;

    // Listeners are removed before the references are dropped so that views which outlive the
    // binding stop holding the anonymous listeners, which capture the fragment.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    becomeVolunteerView.setOnClickListener(null);
    becomeVolunteerView = null;
    rankMoreView.setOnClickListener(null);
    rankMoreView = null;

    this.target = null;
  }
}
