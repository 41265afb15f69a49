/*
 * Binds the detail screen's views from the inflated view tree onto fields of an
 * ActivityNewDetailActivity, and routes clicks on three of them to the activity's single onClick
 * method. The constructor looks up each view by id and casts it to the field's type. For the
 * colleciton, back and share views it also keeps the view in a private field, so unbind can detach
 * the listener later. unbind reverses the work: it nulls every view field on the target, clears
 * the three listeners and drops the target, after which a second unbind call fails.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * T is generic so a subclass of the activity can reuse this binding; target is null only after
 * unbind has run.
 */
public class ActivityNewDetailActivity_ViewBinding<T extends ActivityNewDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the colleciton view; backView and
   * shareView serve the same purpose for their views.
   */
  private View colleciontView;

  private View backView;

  private View shareView;

  @UiThread
  public ActivityNewDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, and the quoted description names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mActDetailsLoading = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mActDetailsLoading'", LoadingLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.act_name = Utils.findRequiredViewAsType(source, R.id.act_name, "field 'act_name'", TextView.class);
    target.comment_num = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
    target.collection_num = Utils.findRequiredViewAsType(source, R.id.collection_num, "field 'collection_num'", TextView.class);
    target.live_name = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'live_name'", TextView.class);
    target.signup_time = Utils.findRequiredViewAsType(source, R.id.signup_time, "field 'signup_time'", TextView.class);
    target.interest_num = Utils.findRequiredViewAsType(source, R.id.interest_num, "field 'interest_num'", TextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.vote_time = Utils.findRequiredViewAsType(source, R.id.vote_time, "field 'vote_time'", TextView.class);
    target.vote_address = Utils.findRequiredViewAsType(source, R.id.vote_address, "field 'vote_address'", TextView.class);
    target.activity_time = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activity_time'", TextView.class);
    target.vote_status = Utils.findRequiredViewAsType(source, R.id.vote_status, "field 'vote_status'", TextView.class);
    target.vote_max = Utils.findRequiredViewAsType(source, R.id.vote_max, "field 'vote_max'", TextView.class);
    target.act_cover = Utils.findRequiredViewAsType(source, R.id.act_cover, "field 'act_cover'", ImageView.class);
    // colleciton is both a field and a click source, so the view is found once, cast separately
    // for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.colleciton, "field 'colleciton' and method 'onClick'");
    target.colleciton = Utils.castView(view, R.id.colleciton, "field 'colleciton'", ImageView.class);
    colleciontView = view;
    // The debouncing wrapper ignores clicks until it re-enables itself, so a quick double tap
    // reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actlivelayout = Utils.findRequiredViewAsType(source, R.id.actlivelayout, "field 'actlivelayout'", RelativeLayout.class);
    target.applylayout = Utils.findRequiredViewAsType(source, R.id.applylayout, "field 'applylayout'", RelativeLayout.class);
    target.tidbit = Utils.findRequiredViewAsType(source, R.id.tidbit, "field 'tidbit'", RelativeLayout.class);
    target.tidbittext = Utils.findRequiredViewAsType(source, R.id.tidbittext, "field 'tidbittext'", TextView.class);
    target.live_cover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'live_cover'", ImageView.class);
    target.inputlayout = Utils.findRequiredViewAsType(source, R.id.inputlayout, "field 'inputlayout'", InputLayout.class);
    // back is bound for its click only; no field on the target receives it, so backView holds the
    // only reference here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the activity from holding the view tree after teardown, so
    // later code in the activity that reads them sees null.
    target.tabLayout = null;
    target.mActDetailsLoading = null;
    target.viewPager = null;
    target.act_name = null;
    target.comment_num = null;
    target.collection_num = null;
    target.live_name = null;
    target.signup_time = null;
    target.interest_num = null;
    target.app_bar = null;
    target.vote_time = null;
    target.vote_address = null;
    target.activity_time = null;
    target.vote_status = null;
    target.vote_max = null;
    target.act_cover = null;
    target.colleciton = null;
    target.actlivelayout = null;
    target.applylayout = null;
    target.tidbit = null;
    target.tidbittext = null;
    target.live_cover = null;
    target.inputlayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would keep it reachable from the views.
    colleciontView.setOnClickListener(null);
    colleciontView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Clearing target last is what makes a repeat call hit the check above.
    this.target = null;
  }
}
