/*
 * Binds PracticeNewHomeFragment's 17 view fields to ids in the fragment's root view, routes clicks
 * on four buttons to onViewClicked, and reverses all of it in unbind. There is no one-argument
 * constructor, so the fragment must pass the view it inflated. The love, brand and map entry
 * buttons are both fields and click sources, while back_btn is only a click source.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.PersonalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeNewHomeFragment_ViewBinding<T extends PracticeNewHomeFragment> implements Unbinder {
  protected T target;

  /**
   * The stored click views exist only so unbind can clear their listeners.
   */
  private View backBtnView;
  private View loveEnterBtnView;
  private View brandEnterBtnView;
  private View mapEnterBtnView;

  @UiThread
  public PracticeNewHomeFragment_ViewBinding(final T target, View source) {
    // Holds the fragment so unbind can null its fields; the listeners below capture the same
    // reference.
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    // These three ImageButtons are looked up again below as click sources, which yields the same
    // view objects.
    target.loveEnterBtn = Utils.findRequiredViewAsType(source, R.id.love_enter_btn, "field 'loveEnterBtn'", ImageButton.class);
    target.brandEnterBtn = Utils.findRequiredViewAsType(source, R.id.brand_enter_btn, "field 'brandEnterBtn'", ImageButton.class);
    target.mapEnterBtn = Utils.findRequiredViewAsType(source, R.id.map_enter_btn, "field 'mapEnterBtn'", ImageButton.class);
    target.teamNum = Utils.findRequiredViewAsType(source, R.id.team_num, "field 'teamNum'", TextView.class);
    target.actNum = Utils.findRequiredViewAsType(source, R.id.act_num, "field 'actNum'", TextView.class);
    target.volNum = Utils.findRequiredViewAsType(source, R.id.vol_num, "field 'volNum'", TextView.class);
    target.timeNum = Utils.findRequiredViewAsType(source, R.id.time_num, "field 'timeNum'", TextView.class);
    // The lookup throws unless the view at the viewPager id is a PersonalViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PersonalViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    // The field is named refreshLayout but the id is refresh, so renaming either side means
    // changing this line too.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'navigationLayout'", CardView.class);
    target.navigationRv = Utils.findRequiredViewAsType(source, R.id.navigation_rv, "field 'navigationRv'", RecyclerView.class);
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'countLayout'", LinearLayout.class);
    View view;
    // back_btn has no field; the fragment sees it only as the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // Debouncing drops taps that arrive before clicking is re-enabled on the main thread after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.love_enter_btn, "method 'onViewClicked'");
    loveEnterBtnView = view;
    // All four buttons share one handler, so onViewClicked has to branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_enter_btn, "method 'onViewClicked'");
    brandEnterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_enter_btn, "method 'onViewClicked'");
    mapEnterBtnView = view;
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
    // A second unbind throws because target is cleared at the end, so the fragment must call
    // unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its view without holding the old layout.
    target.title = null;
    target.titleLayout = null;
    target.cover = null;
    target.loveEnterBtn = null;
    target.brandEnterBtn = null;
    target.mapEnterBtn = null;
    target.teamNum = null;
    target.actNum = null;
    target.volNum = null;
    target.timeNum = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.loadMask = null;
    target.navigationLayout = null;
    target.navigationRv = null;
    target.countLayout = null;

    // Each listener captured target, so detaching it stops the views from keeping the fragment
    // reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    loveEnterBtnView.setOnClickListener(null);
    loveEnterBtnView = null;
    brandEnterBtnView.setOnClickListener(null);
    brandEnterBtnView = null;
    mapEnterBtnView.setOnClickListener(null);
    mapEnterBtnView = null;

    this.target = null;
  }
}
