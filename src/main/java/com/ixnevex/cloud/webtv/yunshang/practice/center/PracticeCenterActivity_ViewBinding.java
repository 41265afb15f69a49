/*
 * Connects PracticeCenterActivity's 23 view fields and 14 click sources to ids in its window,
 * sends every click to the single onViewClicked method, and undoes all of it in unbind. Six ids
 * are both a field and a click source: head_icon, score_act, score_upload, score_exchange,
 * score_integral and vol_level_tag. For those, the field and the stored click view point to the
 * same view. Binding must happen after the content view is set, and unbind may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeCenterActivity_ViewBinding<T extends PracticeCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Each click view is kept only so unbind can detach its listener; the activity's own fields hold
   * separate references where it needs them.
   */
  private View timeLayoutView;
  private View actLayoutView;
  private View rankLayoutView;
  private View scoreServiceTeamView;
  private View scoreActView;
  private View scoreUploadView;
  private View scoreExchangeView;
  private View scoreIntegralView;
  private View volLevelTagView;
  private View myOrderView;
  private View backBtnView;
  private View shopBtnView;
  private View headIconView;
  private View becomeBtnView;

  @UiThread
  public PracticeCenterActivity_ViewBinding(T target) {
    // Searches the decor view, so the lookups below fail unless setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if its id is absent or the view there is not of the given
    // class, so a layout change that drops any of these ids breaks binding as soon as the activity
    // binds.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The divider ids are bound with the plain View type, so any view class in the layout is
    // accepted for them.
    target.divider1 = Utils.findRequiredViewAsType(source, R.id.divider1, "field 'divider1'", View.class);
    target.volTag = Utils.findRequiredViewAsType(source, R.id.vol_tag, "field 'volTag'", ImageView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
    target.scoreYear = Utils.findRequiredViewAsType(source, R.id.score_year, "field 'scoreYear'", TextView.class);
    target.scoreRank = Utils.findRequiredViewAsType(source, R.id.score_rank, "field 'scoreRank'", TextView.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", View.class);
    target.serviceDuration = Utils.findRequiredViewAsType(source, R.id.service_duration, "field 'serviceDuration'", TextView.class);
    // The field is named volLvTag but the id is vol_level_tag; this is the same view that is later
    // stored as volLevelTagView.
    target.volLvTag = Utils.findRequiredViewAsType(source, R.id.vol_level_tag, "field 'volLvTag'", ImageView.class);
    target.divider3 = Utils.findRequiredViewAsType(source, R.id.divider3, "field 'divider3'", View.class);
    target.actNum = Utils.findRequiredViewAsType(source, R.id.act_num, "field 'actNum'", TextView.class);
    target.scoreAct = Utils.findRequiredViewAsType(source, R.id.score_act, "field 'scoreAct'", TextView.class);
    target.scoreUpload = Utils.findRequiredViewAsType(source, R.id.score_upload, "field 'scoreUpload'", TextView.class);
    target.scoreExchange = Utils.findRequiredViewAsType(source, R.id.score_exchange, "field 'scoreExchange'", TextView.class);
    // divider35 is a separate id from divider3, and both are bound.
    target.divider35 = Utils.findRequiredViewAsType(source, R.id.divider35, "field 'divider35'", View.class);
    target.scoreIntegral = Utils.findRequiredViewAsType(source, R.id.score_integral, "field 'scoreIntegral'", TextView.class);
    target.volInfoLayout = Utils.findRequiredViewAsType(source, R.id.vol_info_layout, "field 'volInfoLayout'", RelativeLayout.class);
    target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    View view;
    // Eight ids are click sources only and have no field: time_layout, act_layout, rank_layout,
    // score_service_team, my_order, back_btn, shop_btn and become_btn. The activity sees them only
    // as the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.time_layout, "method 'onViewClicked'");
    timeLayoutView = view;
    // Each debounced listener drops taps that arrive before the main thread re-enables clicking
    // after the previous one, so a quick double tap triggers a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener, which is why unbind
        // must detach the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_layout, "method 'onViewClicked'");
    actLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_layout, "method 'onViewClicked'");
    rankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // score_service_team is looked up only as a click source, unlike its neighbours score_act and
    // score_upload, which are also fields.
    view = Utils.findRequiredView(source, R.id.score_service_team, "method 'onViewClicked'");
    scoreServiceTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view was already assigned to target.scoreAct above; the second lookup finds the same
    // view and gives it the listener.
    view = Utils.findRequiredView(source, R.id.score_act, "method 'onViewClicked'");
    scoreActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_upload, "method 'onViewClicked'");
    scoreUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_exchange, "method 'onViewClicked'");
    scoreExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_integral, "method 'onViewClicked'");
    scoreIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vol_level_tag, "method 'onViewClicked'");
    volLevelTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "method 'onViewClicked'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_btn and shop_btn share onViewClicked with the score and info entries, so the handler
    // must switch on the view id to tell them apart.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_btn, "method 'onViewClicked'");
    shopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image bound to headIcon above is also the click source here.
    view = Utils.findRequiredView(source, R.id.head_icon, "method 'onViewClicked'");
    headIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // become_btn is only a click source here, and no field holds it.
    view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
    becomeBtnView = view;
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
    // target is null after a first unbind, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity no longer holds the views of the finished layout.
    target.title = null;
    target.loadMask = null;
    target.headIcon = null;
    target.name = null;
    target.divider1 = null;
    target.volTag = null;
    target.score = null;
    target.scoreLayout = null;
    target.scoreYear = null;
    target.scoreRank = null;
    target.divider2 = null;
    target.serviceDuration = null;
    target.volLvTag = null;
    target.divider3 = null;
    target.actNum = null;
    target.scoreAct = null;
    target.scoreUpload = null;
    target.scoreExchange = null;
    target.divider35 = null;
    target.scoreIntegral = null;
    target.volInfoLayout = null;
    target.captainTag = null;
    target.bottomLayout = null;

    // Each detach drops that listener's hold on target, and the order of the detaches carries no
    // meaning.
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    actLayoutView.setOnClickListener(null);
    actLayoutView = null;
    rankLayoutView.setOnClickListener(null);
    rankLayoutView = null;
    scoreServiceTeamView.setOnClickListener(null);
    scoreServiceTeamView = null;
    scoreActView.setOnClickListener(null);
    scoreActView = null;
    scoreUploadView.setOnClickListener(null);
    scoreUploadView = null;
    scoreExchangeView.setOnClickListener(null);
    scoreExchangeView = null;
    scoreIntegralView.setOnClickListener(null);
    scoreIntegralView = null;
    volLevelTagView.setOnClickListener(null);
    volLevelTagView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shopBtnView.setOnClickListener(null);
    shopBtnView = null;
    headIconView.setOnClickListener(null);
    headIconView = null;
    becomeBtnView.setOnClickListener(null);
    becomeBtnView = null;

    // Clearing target last is what makes the check above fail on a repeat call.
    this.target = null;
  }
}
