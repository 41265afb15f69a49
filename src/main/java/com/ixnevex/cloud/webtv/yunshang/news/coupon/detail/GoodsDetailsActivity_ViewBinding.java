/*
 * Connects GoodsDetailsActivity to its layout. The constructor finds each required view in source,
 * casts it to the field's type and stores it on the target, and it attaches a debouncing click
 * listener to the four views whose clicks go to onViewClicked. unbind reverses all of this by
 * clearing the fields and removing the listeners, and it may run only once. The four view-number
 * fields keep the clickable views so that unbind can reach them.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.elledor.webtv.commonlib.utils.coin.GoldCoinTimeView;
import com.weavey.loading.lib.LoadingLayout;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  private View view2131296461;

  private View view2131296836;

  private View view2131297149;

  private View view2131296839;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The cover image is both a field and a click source, so it is looked up once with
    // findRequiredView and then cast, instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.goods_cover_image, "field 'mGoodsCoverImage' and method 'onViewClicked'");
    target.mGoodsCoverImage = Utils.castView(view, R.id.goods_cover_image, "field 'mGoodsCoverImage'", ImageView.class);
    view2131296836 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once; doClick passes the clicked view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.mQuanPreText = Utils.findRequiredViewAsType(source, R.id.quan_pre_text, "field 'mQuanPreText'", TextView.class);
    target.mGoodsPreText = Utils.findRequiredViewAsType(source, R.id.goods_pre_text, "field 'mGoodsPreText'", TextView.class);
    target.mQuanText = Utils.findRequiredViewAsType(source, R.id.quan_text, "field 'mQuanText'", TextView.class);
    target.mGoodsDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.goods_details_refresh, "field 'mGoodsDetailsRefresh'", SmartRefreshLayout.class);
    target.mGoodsDetailsLoading = Utils.findRequiredViewAsType(source, R.id.goods_details_loading, "field 'mGoodsDetailsLoading'", LoadingLayout.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mTodayBuyRecycler = Utils.findRequiredViewAsType(source, R.id.today_buy_recycler, "field 'mTodayBuyRecycler'", RecyclerView.class);
    target.mGoodsVolume = Utils.findRequiredViewAsType(source, R.id.goods_volume_text, "field 'mGoodsVolume'", TextView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
    target.mBottomlPre = Utils.findRequiredViewAsType(source, R.id.bottom_lingqu_pre, "field 'mBottomlPre'", TextView.class);
    target.mBottomnoPre = Utils.findRequiredViewAsType(source, R.id.bottom_pre, "field 'mBottomnoPre'", TextView.class);
    target.mShipPic = Utils.findRequiredViewAsType(source, R.id.shop_pic, "field 'mShipPic'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'mShopType'", ImageView.class);
    target.coinTimeView = Utils.findRequiredViewAsType(source, R.id.coin_time_view, "field 'coinTimeView'", GoldCoinTimeView.class);
    target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", CardView.class);
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    // The remaining three clickable views are not fields on the activity; they are kept here only
    // so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.bug_btn, "method 'onViewClicked'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_quan_btn, "method 'onViewClicked'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_details_share, "method 'onViewClicked'");
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field on the activity is set to null, so any use of these views after unbinding
    // meets null.
    target.mGoodsCoverImage = null;
    target.mQuanPreText = null;
    target.mGoodsPreText = null;
    target.mQuanText = null;
    target.mGoodsDetailsRefresh = null;
    target.mGoodsDetailsLoading = null;
    target.mGoodsTitle = null;
    target.mWebView = null;
    target.mTodayBuyRecycler = null;
    target.mGoodsVolume = null;
    target.mCountdownView = null;
    target.mBottomlPre = null;
    target.mBottomnoPre = null;
    target.mShipPic = null;
    target.mShopName = null;
    target.mShopType = null;
    target.coinTimeView = null;
    target.coinLayout = null;
    target.nestedscrollview = null;

    // Removing the listeners frees the views from the anonymous listeners, which each refer to the
    // target activity.
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;

    this.target = null;
  }
}
