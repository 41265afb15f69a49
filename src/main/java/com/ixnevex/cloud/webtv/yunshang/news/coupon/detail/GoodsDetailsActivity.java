/*
 * Shows one coupon goods item. onCreate reads the item id from the intent extras and asks
 * GoodsDetailsPresenter for details, and the presenter answers through onSuccess or onError. Those
 * fill the header, the price texts, a WebView page of detail images, a deadline countdown and a
 * list of related items. Pull-to-refresh repeats the same request, and tapping a related item
 * opens another instance of this screen for that id. When the integralSwitch config value is "1",
 * a coin timer runs while a logged-in user scrolls; its timeout asks the presenter for coins, and
 * onPause saves its progress to MyConfig.goodsProgress, which onResume restores.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QuanDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.utils.AliTradeUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.coin.GoldCoinTimeView;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/home/couponGoodsDetailsActivity")
@Route(value = "coupon_goods_details_activity")
public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailsContract.GoodsDetailsView {
    @BindView(R.id.goods_cover_image)
    ImageView mGoodsCoverImage;
    @BindView(R.id.quan_pre_text)
    TextView mQuanPreText;
    @BindView(R.id.goods_pre_text)
    TextView mGoodsPreText;
    @BindView(R.id.quan_text)
    TextView mQuanText;
    @BindView(R.id.goods_details_refresh)
    SmartRefreshLayout mGoodsDetailsRefresh;
    @BindView(R.id.goods_details_loading)
    LoadingLayout mGoodsDetailsLoading;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.today_buy_recycler)
    RecyclerView mTodayBuyRecycler;
    @BindView(R.id.goods_volume_text)
    TextView mGoodsVolume;
    @BindView(R.id.countdownView)
    CountdownView mCountdownView;
    @BindView(R.id.bottom_lingqu_pre)
    TextView mBottomlPre;
    @BindView(R.id.bottom_pre)
    TextView mBottomnoPre;
    @BindView(R.id.shop_pic)
    ImageView mShipPic;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.shop_type)
    ImageView mShopType;
    @BindView(R.id.coin_time_view)
    GoldCoinTimeView coinTimeView;
    @BindView(R.id.coin_layout)
    CardView coinLayout;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    /**
     * Backing list handed to the related-items adapter; onSuccess clears and refills this same
     * list and then notifies the adapter.
     */
    private List<ShopDetailsBean> mData = new ArrayList<>();
    private CommonAdapter<ShopDetailsBean> mGoodsAdatapter;
    /**
     * Latest presenter result, null until onSuccess runs; onViewClicked reads its article for the
     * buy, no-coupon and share buttons.
     */
    private QuanDetailsBean mQuanDetails;
    GoodsDetailsPresenter mPresenter;
    private String itemId;
    private String advSwitch;
    private String integralSwitch;
    /**
     * Becomes true when the coin timer reports onComplete. From then on neither scrolling nor
     * onResume calls start, and onResume and getCoinSuccess show the timer disabled with zero
     * progress.
     */
    private boolean isLimited = false;

    @Override
    @TargetApi(23)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // On API 23 and up the status bar is drawn white with the light-status-bar flag, which
        // makes its icons dark so they stay visible on white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView, since the bound views are looked up in that layout,
        // and must precede initView, which uses them.
        ButterKnife.bind(this);
        advSwitch = (String) ((AppContext) getApplication()).getConfData().get("couponAdv");
        // Both switches are read from the app's config map as strings; integralSwitch is compared
        // with "1" in initView and in the resume, pause and destroy callbacks.
        integralSwitch = (String) ((AppContext) getApplication()).getConfData().get("integralSwitch");
        // itemId is sent with every details request and is passed to the share board.
        itemId = getIntent().getExtras().getString("itemId");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onResume(this, "goodsDetail");
        // The timer is driven only for a logged-in user, meaning a "login" key exists in Hawk, and
        // only with the integral switch on.
        if (Hawk.contains("login") && integralSwitch.equals("1")) {
            coinTimeView.setRepeat(false);
            if (isLimited) {
                coinTimeView.setEnjoin(true);
                coinTimeView.setProgress(0);
            } else {
                // A stored progress of 0 is treated as nothing saved, so the timer keeps its own
                // state. Any other value is the one written by onPause, possibly by another goods
                // screen, since the field is read through the class.
                if (MyConfig.goodsProgress != 0) {
                    coinTimeView.setProgress(MyConfig.goodsProgress);
                }
                coinTimeView.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Hawk.contains("login") && integralSwitch.equals("1")) {
            // Saves progress under the same condition that onResume checks, so the next resume of
            // this screen or another goods screen continues from this point.
            MyConfig.goodsProgress = coinTimeView.getProgress();
        }
        ActionLogUtils.getInstance().onPause(this, "goodsDetail");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Hawk.contains("login") && integralSwitch.equals("1")) {
            // The timer is stopped under the same login and switch condition that governs starting
            // it.
            coinTimeView.stop();
        }
        if (mWebView != null) {
            // Destroying the WebView releases the page it holds once the activity is gone.
            mWebView.destroy();
        }
    }

    private void initView() {
        Log.e("goodsDetail","1");
        mPresenter = new GoodsDetailsPresenter(this);
        // Load-more is switched off because the screen uses only pull-down refresh.
        mGoodsDetailsRefresh.setEnableLoadMore(false);
        mGoodsDetailsRefresh.setRefreshHeader(new MaterialHeader(this));
        Log.e("goodsDetail","2");
        mGoodsDetailsRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh repeats the request with the flag true, so a failure only ends the
                // refresh animation in onError.
                mPresenter.getQuanDetails(itemId, true);
            }
        });
        Log.e("goodsDetail","3");
        mGoodsAdatapter = new CommonAdapter<ShopDetailsBean>(this, R.layout.item_album_shop, mData) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean shopDetailsBean, int position) {
                holder.setText(R.id.shop_name, shopDetailsBean.getTitle());
                holder.setText(R.id.yuan_pre, "原价 ￥" + shopDetailsBean.getPrice_pre());
                holder.setText(R.id.zk_pre, "券后 ￥" + shopDetailsBean.getPrice_behind());
                ImageView imageView = holder.getView(R.id.shop_cover);
                Glide.with(mContext).load(shopDetailsBean.getCover()).apply(new RequestOptions().error(R.drawable.load_error).placeholder(R.drawable.video_loading_bg)).into(imageView);
                holder.setText(R.id.goods_volume, "销量" + shopDetailsBean.getVolume());
                TextView tv = holder.getView(R.id.shop_name);
                // Only the Tmall case sets a drawable; other items have it cleared.
                if (shopDetailsBean.getIs_tmall() == 1) {
                    Drawable drawable = ContextCompat.getDrawable(GoodsDetailsActivity.this, R.drawable.icon_tilmal);
                    // setCompoundDrawables needs explicit bounds, so the icon is sized to its
                    // minimum width and height before it is placed to the left of the title.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv.setCompoundDrawables(drawable, null, null, null);
                } else {
                    tv.setCompoundDrawables(null, null, null, null);
                }
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mTodayBuyRecycler.setLayoutManager(manager);
        mTodayBuyRecycler.setHasFixedSize(true);
        // Nested scrolling is turned off so the list moves together with the outer
        // NestedScrollView, whose scroll events drive the coin timer.
        mTodayBuyRecycler.setNestedScrollingEnabled(false);
        mTodayBuyRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(this, R.color.global_background)));
        mTodayBuyRecycler.setAdapter(mGoodsAdatapter);
        // The loading layout stays in Loading until a presenter callback switches it to Success or
        // Error.
        mGoodsDetailsLoading.setStatus(LoadingLayout.Loading);
        // Initial load; it passes true, the same flag as a refresh, and the result arrives through
        // onSuccess or onError.
        mPresenter.getQuanDetails(itemId, true);
        mGoodsAdatapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ShopDetailsBean bean = mData.get(position);
                Bundle bundle = new Bundle();
                // The item id is turned into a string with + "" because onCreate reads the extra
                // back with getString.
                bundle.putString("itemId", bean.getItem_id() + "");
                // Each tap starts a new instance of this activity on top of the current one, so
                // back returns to the previous item.
                Intent intent = new Intent(GoodsDetailsActivity.this, GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // With the switch off, the coin card is hidden and no scroll, timeout or click listeners
        // are set, so nothing here starts the timer except onResume, which is also gated on the
        // switch.
        if (integralSwitch.equals("1")) {
            coinLayout.setVisibility(View.VISIBLE);
            // View.setOnScrollChangeListener exists only from API 23, so older devices use
            // NestedScrollView's own listener; both branches run the same check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                nestedscrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Each vertical scroll step calls start for a logged-in user unless the
                        // limit has been reached; changes that are only horizontal are ignored.
                        if (scrollY != oldScrollY) {
                            if (Hawk.contains("login")) {
                                if (!isLimited) {
                                    coinTimeView.start();
                                }
                            }
                        }
                    }
                });
            } else {
                nestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (scrollY != oldScrollY) {
                            if (Hawk.contains("login")) {
                                if (!isLimited) {
                                    coinTimeView.start();
                                }
                            }
                        }
                    }
                });
            }
            coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
                @Override
                public void timeout() {
                    // On timeout the presenter is asked for coins for the stored user name, and
                    // its answer comes back through getCoinSuccess or getCoinFailure.
                    String userName = (String) AppContext.getApp().getConValue("userName");
                    mPresenter.getCoin(userName);
                }

                @Override
                public void onComplete() {
                    // Completion stops the timer and sets isLimited, which blocks every later
                    // start call in this class.
                    coinTimeView.stop();
                    isLimited = true;
                }
            });
            coinTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterManager.router("Antic", GoodsDetailsActivity.this);
                }
            });
        } else {
            coinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * These clicks use mQuanDetails, which stays null until onSuccess runs, so a tap before the
     * first result with an article is ignored.
     */
    @OnClick({R.id.goods_cover_image, R.id.bug_btn, R.id.no_quan_btn, R.id.goods_details_share})
    public void onViewClicked(View view) {
        // Only the cover image skips the guard, and its case below does nothing; every other id
        // needs a loaded article.
        if (view.getId() != R.id.goods_cover_image && (mQuanDetails == null || mQuanDetails.getArticle() == null)) {
            return;
        }
        switch (view.getId()) {
            case R.id.goods_cover_image:
                break;
            case R.id.bug_btn:
                // The buy button opens the coupon URL and logs a buyGoods event, while the
                // no-coupon button opens the plain item URL without logging.
                AliTradeUtils.getAliTradeUtils().showCoupon(this, mQuanDetails.getArticle().getUrl_quan());
                ActionLogUtils.getInstance().onEvent("buyGoods");
                break;
            case R.id.no_quan_btn:
                AliTradeUtils.getAliTradeUtils().showCoupon(this, mQuanDetails.getArticle().getUrl_item());
                break;
            case R.id.goods_details_share:
                // The share board gets the current item id together with the article's title,
                // cover and subtitle.
                MShareBoard shareBoard = new MShareBoard(this, itemId, mQuanDetails.getArticle().getTitle(), mQuanDetails.getArticle().getCover(), mQuanDetails.getArticle().getSubtitle(), "1897603", 22);
                shareBoard.show();
                break;
        }
    }

    @Override
    public void onError(boolean isRefrsh) {
        // The flag is whatever was passed to getQuanDetails, and both calls here pass true. True
        // only stops the refresh header; false turns the loading layout into an error page with a
        // retry button.
        if (isRefrsh) {
            mGoodsDetailsRefresh.finishLoadMore();
            mGoodsDetailsRefresh.finishRefresh();
        } else {
            mGoodsDetailsLoading.setErrorText("获取失败");
            mGoodsDetailsLoading.setReloadButtonText("点击重试");
            mGoodsDetailsLoading.setErrorImage(R.drawable.error_content);
            mGoodsDetailsLoading.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void onSuccess(QuanDetailsBean quanDetails, boolean isNew) {
        // The result is stored even when it is null or has no article, which makes the click guard
        // ignore button taps again.
        mQuanDetails = quanDetails;
        // The refresh header is finished in both the success and the error branch below.
        mGoodsDetailsRefresh.finishLoadMore();
        mGoodsDetailsRefresh.finishRefresh();
        if (quanDetails != null && quanDetails.getArticle() != null) {
            mGoodsDetailsLoading.setStatus(LoadingLayout.Success);
            Glide.with(this).load(quanDetails.getArticle().getCover()).apply(new RequestOptions().error(R.drawable.error_content).placeholder(R.drawable.jc_loading_bg)).into(mGoodsCoverImage);
            Glide.with(this).load(quanDetails.getArticle().getShop_pic()).apply(new RequestOptions().error(R.drawable.error_content).placeholder(R.drawable.jc_loading_bg)).into(mShipPic);
            mShopName.setText(quanDetails.getArticle().getShop_name());
            // The shop-type icon is set only when getIs_tmall() is 0; for other values the image
            // keeps whatever it showed before.
            if (quanDetails.getArticle().getIs_tmall() == 0) {
                Glide.with(this).load(R.drawable.icon_shop_taobao).apply(new RequestOptions().error(R.drawable.error_content).placeholder(R.drawable.jc_loading_bg)).into(mShopType);
            }
            mQuanPreText.setText("￥" + quanDetails.getArticle().getPrice_behind());
            mGoodsPreText.setText("原价" + quanDetails.getArticle().getPrice_pre());
            // The coupon value is the difference of both prices after truncating each to a whole
            // number. For example, 29.9 and 19.9 become 29 - 19 = 10, shown as "10元券", because the
            // subtraction runs before the string concatenation.
            mQuanText.setText((int) quanDetails.getArticle().getPrice_pre() - (int) quanDetails.getArticle().getPrice_behind() + "元券");
            mGoodsTitle.setText(quanDetails.getArticle().getTitle());
            mGoodsVolume.setText("销量" + quanDetails.getArticle().getVolume());
            // Clearing first makes a refresh replace the related items rather than append to them.
            mData.clear();
            mData.addAll(quanDetails.getToday_buy());
            mGoodsAdatapter.notifyDataSetChanged();

            mBottomlPre.setText("￥" + quanDetails.getArticle().getPrice_behind());
            mBottomnoPre.setText("￥" + quanDetails.getArticle().getPrice_pre());
            // The settings and client are applied again on every successful result, refresh
            // included, before the image page URL is loaded.
            WebSettings videoSettings = mWebView.getSettings();
            videoSettings.setJavaScriptEnabled(false);
            videoSettings.setBuiltInZoomControls(true);
            videoSettings.setSupportZoom(true);
            videoSettings.setDomStorageEnabled(true);
            // LOAD_NO_CACHE makes every load, including one after a refresh, fetch from the
            // network.
            videoSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            final WebViewClient webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Non-http schemes are handed to an external app
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {

                        // If no app handles the URL, startActivity throws and the exception is
                        // only printed; true is still returned, so the WebView does not try to
                        // load it.
                        try {

                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // http and https URLs return false, so the WebView loads them itself.
                        return false;
                    }
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling the handler stops loading any page whose certificate check fails.
                    handler.cancel();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            };
            mWebView.setWebViewClient(webViewClient);
            String url = quanDetails.getImgurl();
            mWebView.loadUrl(url);
            // Appending "000" multiplies the number by 1000, so a deadline of 120 becomes "120000"
            // and parses to 120000. The countdown then runs for the difference between that value
            // and the current time in milliseconds.
            String deadline = quanDetails.getArticle().getDeadline() + "000";
            long end = Long.parseLong(deadline);
            long now = System.currentTimeMillis();
            //设置结束时间
            mCountdownView.start(end - now);
        } else {
            mGoodsDetailsLoading.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void getCoinSuccess(CoinBean bean) {
        // Shows the earned amount, with 3 as the second argument. If the limit was already reached
        // by then, the timer is also shown disabled at zero progress.
        coinTimeView.showCoin("" + bean.getCoin(), 3);
        if (isLimited) {
            coinTimeView.setEnjoin(true);
            coinTimeView.setProgress(0);
        }
    }

    @Override
    public void getCoinFailure(String str) {
        // On failure the timer stops and is disabled, but isLimited stays false, so a later scroll
        // or onResume can call start again.
        Log.i("coin", str);
        coinTimeView.stop();
        coinTimeView.setEnjoin(true);
    }
}
