/*
 * Shows one article's detail screen. It reads an id from the launching intent, asks
 * NormalNewsPresenter for the detail, then fills the header fields, renders the HTML body in a
 * WebView, builds a related-article list and requests ads and comments. The presenter reports back
 * through the NormalNewsContract.NormalView callbacks below. The activity holds the shared state
 * those callbacks update: newsBean, praiseCount2, isCollected, and the canRequest and canComment
 * guards that block duplicate requests while one is in flight. When the coin switch is "1", a
 * reading-time coin timer runs, driven by touches, lifecycle calls and its timeout listener, and
 * fullscreen web video is shown by attaching a holder to the window's decor view.
 */
package com.elledor.webtv.module_news.news.normal;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.hawk.Hawk;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;
import com.elledor.webtv.commonlib.item.ItemAdvCommon;
import com.elledor.webtv.commonlib.item.ItemAdvGroup;
import com.elledor.webtv.commonlib.item.ItemAdvLarge;
import com.elledor.webtv.commonlib.item.ItemCatchNews;
import com.elledor.webtv.commonlib.item.ItemCommonLarge;
import com.elledor.webtv.commonlib.item.ItemCommonLeft;
import com.elledor.webtv.commonlib.item.ItemCommonRight;
import com.elledor.webtv.commonlib.item.ItemCommonThreePics;
import com.elledor.webtv.commonlib.item.ItemGoodLife;
import com.elledor.webtv.commonlib.item.ItemNoPicture;
import com.elledor.webtv.commonlib.item.ItemOtherAdv;
import com.elledor.webtv.commonlib.item.ItemPicture;
import com.elledor.webtv.commonlib.item.ItemSmallVideo;
import com.elledor.webtv.commonlib.item.ItemTitleNews;
import com.elledor.webtv.commonlib.item.ItemTopNews;
import com.elledor.webtv.commonlib.item.ItemTopNoPicture;
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.MJavascriptInterface;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.coin.GoldCoinTimeView;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.share.ShareUtils;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.commonlib.utils.view.video.normalvideo.QYVideoPlayer2;
import com.elledor.webtv.module_news.utils.MyLoadingLayout;
import com.elledor.webtv.module_news.utils.NewsConstant;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Reachable by route path; jumpToAdv navigates to this same path with an "id" bundle entry, which
 * is the extra initData reads.
 */
@Route(path = "/news/normal")
public class NormalNewsActivity extends BaseActivity implements NormalNewsContract.NormalView, BaseActivity.InputListener {
    @BindView(R2.id.titlebar)
    public Toolbar toolbar;

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.origin_writer)
    public TextView originWriter;
    @BindView(R2.id.publish_date)
    public TextView publishDate;
    @BindView(R2.id.scan)
    public TextView scan;
    @BindView(R2.id.summary)
    public TextView summary;
    @BindView(R2.id.webview)
    public WebView webview;
    @BindView(R2.id.web_layout)
    public LinearLayout webLayout;
    @BindView(R2.id.extend_rv)
    public RecyclerView extendRv;
    @BindView(R2.id.share_circle)
    public TextView shareCircle;
    @BindView(R2.id.share_wechat)
    public TextView shareWechat;
    @BindView(R2.id.share_qq)
    public TextView shareQq;
    @BindView(R2.id.share_txt)
    public TextView shareTxt;
    @BindView(R2.id.video_player)
    public QYVideoPlayer2 videoPlayer;
    @BindView(R2.id.top_adv)
    public SimpleBannerView topAdv;
    @BindView(R2.id.praise_layout)
    public RelativeLayout praiseLayout;
    @BindView(R2.id.praise_num)
    public TextView praiseNum;
    @BindView(R2.id.comment_lv)
    public RecyclerView commentLv;
    @BindView(R2.id.comment_mask)
    public LoadingLayout commentMask;
    @BindView(R2.id.more)
    public TextView more;
    @BindView(R2.id.bottombar)
    public EditBar bottombar;
    @BindView(R2.id.extend_layout)
    public LinearLayout extendLayout;
    @BindView(R2.id.comment_layout)
    public LinearLayout commentLayout;
    @BindView(R2.id.load_mask)
    public MyLoadingLayout loadMask;
    @BindView(R2.id.bottom_adv)
    public RelativeLayout bottomAdv;
    @BindView(R2.id.adv_cover)
    public ImageView advCover;
    @BindView(R2.id.adv_title)
    public TextView advTitle;
    @BindView(R2.id.scrollView)
    public ScrollView scrollView;
    @BindView(R2.id.coin_login_tips)
    public ImageView coinLoginTips;
    @BindView(R2.id.coin_time_view)
    public GoldCoinTimeView coinTimeView;
    @BindView(R2.id.coin_layout)
    public CardView coinLayout;

    /**
     * Used by the banner page transformer both as the zero alpha and as the sign threshold for the
     * page position.
     */
    public static final float DEFAULT_ZERO = 0;
    /**
     * One shared static params object, used both for the fullscreen web video view inside its
     * holder and for the holder inside the decor view.
     */
    public static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Built once in initViews and reused for every comment avatar, so all avatars get the same
     * circular crop and default head drawable.
     */
    public RequestOptions glideOptions;

    public NormalNewsPresenter presenter;
    /**
     * Taken from the intent's "id" extra. It is the key for every presenter request and also the
     * Hawk key tested to decide whether this article is already praised.
     */
    public String newsId;
    /**
     * Stays null until showNewsDetail runs. The menu, share, comment and send handlers all
     * dereference it, so they rely on the detail having loaded first.
     */
    public NormalNewsBean newsBean;
    /**
     * Backing list handed to newsAdapter. buildNewsList clears and refills this same instance so
     * the adapter keeps pointing at live data.
     */
    public List<GlobalNewsBean> newsList;
    public CommonAdapter<NormalNewsBean.ArticleComment> commentAdapter;
    /**
     * Backing list of commentAdapter, replaced in place by showComments for the same reason as
     * newsList.
     */
    public List<NormalNewsBean.ArticleComment> comments;
    public MultiItemTypeAdapter<GlobalNewsBean> newsAdapter;
    public LoadingDialog.Builder loadingDialog;
    /**
     * Set from the detail's Iscollect field, updated by the collect callbacks, and passed to
     * MShareBoard so the board shows the current state.
     */
    public boolean isCollected;
    /**
     * Re-read from the "isFirst" preference in onResume for logged-out users. While true, touches
     * restart the coin timer and the first timeout takes its own branch.
     */
    public boolean isFirstLaunch = true;
    /**
     * Only the value "1" keeps the bottom ad visible; initViews hides it for anything else.
     */
    public String bottomAdvFlag;
    /**
     * Gate for all coin-timer behaviour: onResume, onPause, onDestroy and setListeners touch the
     * timer only when this equals "1".
     */
    public String coinSwitch;
    /**
     * Blocks a second comment submit until onCommentSuccess, onSubmitFailed or a failed login
     * check sets it back to true.
     */
    public boolean canComment = true;
    /**
     * Blocks a second collect request. It is cleared in onRequestDone, in the collect failure
     * callbacks and in the login-check failure paths.
     */
    public boolean canRequest = true;
    /**
     * True until the first timeout of a logged-out session. While it stays true, a touch on the
     * page calls start on the timer even without login.
     */
    public boolean coinLoginPending = true;
    /**
     * Local like count, seeded from GoodViewCount and moved by one on each praise or unpraise. The
     * label shows this number rather than a fresh server value.
     */
    public int praiseCount2 = 0;
    /**
     * Non-null exactly while a web video is shown fullscreen. The back key and showCustomView
     * check it to avoid stacking or leaking the view.
     */
    public View customView;
    public FrameLayout fullscreenHolder;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public boolean collectPending = false;
    public boolean commentPending = false;
    /**
     * Set once the coin timer reports completion. From then on onResume and onCoinReward keep the
     * timer disabled at progress 0 instead of starting it.
     */
    public boolean coinTimeout = false;


    @Override
    public void onImmersionBarReady(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_news_normal;
    }

    /**
     * Entry point for loading. It creates the presenter, reads the switches and the id, prepares
     * the views, then starts the requests whose results arrive in showNewsDetail and the other
     * callbacks.
     */
    @Override
    public void initData() {
        presenter = new NormalNewsPresenter(this);

        // Both switches are read before initViews because initViews calls equals on bottomAdvFlag
        // to decide the bottom ad's visibility.
        bottomAdvFlag = CommonUtils.getInstance().getAdvSwitch();
        coinSwitch = CommonUtils.getInstance().getCoinSwitch();
        newsId = this.getIntent().getStringExtra("id");
        initViews();
        // initNews runs before the detail request; everything that depends on the article waits
        // for the presenter to call showNewsDetail.
        presenter.initNews(newsId);
        presenter.getNewsDetail(newsId);
    }

    /**
     * One-time view setup. It creates both lists and their adapters before any presenter callback
     * can fill them, and it configures the loading dialog and avatar options the callbacks later
     * use.
     */
    private void initViews() {
        // Keeps the related-article list from taking focus inside the scroll view when it is
        // filled.
        extendRv.setFocusable(false);
        // The portrait lock is skipped on API level 26 only; showCustomView and hideCustomView use
        // the same guard when they switch orientation.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 软键盘监听
        setInputListener(this);
        // Puts the load mask into state 4 before the request; onPageFinished later sets state 0,
        // and the error callbacks set 3 or 1.
        loadMask.setStatus(LoadingLayout.Loading);
        newsList = new ArrayList<>();
        comments = new ArrayList<>();

        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("请稍等...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCancelOutside(true);
        // Avatars are cropped to a circle with GlideCircleTransform, and the default head drawable
        // is supplied to the request options.
        glideOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default);
        extendRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration extendItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        extendItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.news_item_listview_divider));
        extendRv.addItemDecoration(extendItemDecoration);
        // Every delegate shares newsList through the adapter and picks the items it can render
        // from fields such as the style and type values that buildNewsList sets.
        newsAdapter = new MultiItemTypeAdapter<>(this, newsList);
        newsAdapter.addItemViewDelegate(new ItemAdvCommon(this));
        newsAdapter.addItemViewDelegate(new ItemAdvGroup(this));
        newsAdapter.addItemViewDelegate(new ItemAdvLarge(this));
        newsAdapter.addItemViewDelegate(new ItemCatchNews(this));
        newsAdapter.addItemViewDelegate(new ItemCommonLarge(this));
        newsAdapter.addItemViewDelegate(new ItemCommonRight(this));
        newsAdapter.addItemViewDelegate(new ItemCommonLeft(this));
        newsAdapter.addItemViewDelegate(new ItemGoodLife(this));
        newsAdapter.addItemViewDelegate(new ItemNoPicture(this));
        newsAdapter.addItemViewDelegate(new ItemPicture(this));
        newsAdapter.addItemViewDelegate(new ItemTitleNews(this));
        newsAdapter.addItemViewDelegate(new ItemTopNews(this));
        newsAdapter.addItemViewDelegate(new ItemTopNoPicture(this));
        newsAdapter.addItemViewDelegate(new ItemVideoLarge(this));
        newsAdapter.addItemViewDelegate(new ItemVideoLeft(this));
        newsAdapter.addItemViewDelegate(new ItemVideoRight(this));
        newsAdapter.addItemViewDelegate(new ItemSmallVideo(this));
        newsAdapter.addItemViewDelegate(new ItemCommonThreePics(this));
        newsAdapter.addItemViewDelegate(new ItemOtherAdv(this));
        extendRv.setAdapter(newsAdapter);
        // The in-page player starts hidden, so article pages without video show no empty player
        // area.
        videoPlayer.setVisibility(View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentLv.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.news_recycleview_divider2));
        commentLv.addItemDecoration(itemDecoration);
        // Binds one comment row from the nickname, content and formatted add time. The avatar
        // request uses the application context, so it is not bound to this activity's lifecycle.
        commentAdapter = new CommonAdapter<NormalNewsBean.ArticleComment>(this, R.layout.news_item_comment, comments) {
            @Override
            public void convert(ViewHolder holder, NormalNewsBean.ArticleComment articleComment, int position) {
                holder.setText(R.id.nickName, articleComment.getCommentuser());
                holder.setText(R.id.content, articleComment.getContent());
                holder.setText(R.id.publish_date, DateUtils.formatCommentTime(articleComment.getAddtime()));
                ImageView headIcon = holder.getView(R.id.head_icon);
                Glide.with(getApplicationContext())
                        .load(articleComment.getLogo())
                        .apply(glideOptions)
                        .into(headIcon);
            }
        };
        commentLv.setAdapter(commentAdapter);

        bottombar.setBarBackground(R.color.white);
        //隐藏底部广告
        if (!bottomAdvFlag.equals("1")) {
            bottomAdv.setVisibility(View.GONE);
        }
    }

    /**
     * Needs newsBean, so only showNewsDetail calls it. It sets single-column, non-zoomable
     * rendering, loads the wrapped body as data and wires the JavaScript bridge plus both clients.
     * Network images stay blocked until onPageFinished decides.
     */
    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        // 可以执行JS
        webSettings.setJavaScriptEnabled(true);
        // 编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(false);
        //是否显示缩放按钮
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setDomStorageEnabled(true);
        // 页面加载完成前先不加载网络图片
        webSettings.setBlockNetworkImage(true);
        // Applies the stored font level. The default of 2 maps to a text zoom of 100 in
        // setTextZoom2.
        setTextZoom2(SpfManager.getInstance(this).getInt("fontSize", 2));
        // The raw body is wrapped with width-limiting CSS, and the same wrapped string is both
        // loaded and scanned for image URLs, so the bridge sees exactly the images the page shows.
        String content = wrapHtml(newsBean.getContent());
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // Registered as "imagelistener", the name the script injected by addImageClickListener
        // calls openImage on, so this name and that script must stay in sync.
        webview.addJavascriptInterface(new MJavascriptInterface(this, StringUtils.getImageUrls(content)), "imagelistener");
        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {// 视频加载时进程loading
                FrameLayout frameLayout = new FrameLayout(NormalNewsActivity.this);
                frameLayout.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 视频播放时，允许横屏
                showCustomView(view, callback);
            }
        });
        setupWebView(webview);
    }

    @Override
    public void setListener() {
        setListeners();
    }

    @Override
    public void showToast(String msg) {
        Toasty.normal(NormalNewsActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorToast(String msg) {
        Toasty.normal(NormalNewsActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetError(String error) {
        // Sets the network-error text, switches the mask to state 3 and labels the retry button.
        // The click listener set in setListeners repeats the detail request.
        loadMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showError(String error) {
        // Same as showNetError but for a general error, using state 1.
        loadMask.setEmptyText(error);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter is handed to the base class; this activity keeps and drives its own
        // presenter in the field.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(final Event.LoginMessage msg) {
        if (msg != null) {
            if (msg.isLogin()) {
                presenter.getNewsDetail(newsId);
            } else {
                presenter.getNewsDetail(newsId);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its callbacks complete after returning from a share
        // target.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on toolbar having been bound during super.onCreate, otherwise a null toolbar
        // would be installed as the action bar.
        setSupportActionBar(toolbar);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.news_detail_mores, menu);
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView holds no children when it is torn
        // down.
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        // Stops the coin timer under the same login and switch condition onPause uses to save its
        // progress.
        if (Hawk.contains("login") && coinSwitch.equals("1")) {
            coinTimeView.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
                return true;
            }
            if (bottombar.getType() == 1) {
                bottombar.resetInput(this);
                return true;
            }
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            } else if (webview != null && webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.more) {
            MShareBoard mShareBoard = new MShareBoard(this, newsId, newsBean.getTitle(), newsBean.getLogo(), newsBean.getSummary(), CommonUtils.getInstance().getShareUrl(), 1, true, isCollected);
            mShareBoard.setShareToolListener(new MShareBoard.ShareToolListener() {
                @Override
                public void onCollectClick(boolean collected) {
                    // The board's reported state decides the action: already collected cancels,
                    // otherwise collects. This path skips the canRequest guard and loading dialog
                    // that the bottom bar uses.
                    if (collected) {
                        presenter.cancelCollect(newsId);
                        return;
                    }
                    presenter.collect(newsId);
                }

                @Override
                public void onTextSizeClick() {
                    // Maps the stored level 0 to 4 onto the five radio ids, defaulting to the
                    // third, which matches the default level 2. For example, a stored 3 pre-checks
                    // textsize_lv4, and picking another option stores its position and applies it
                    // at once.
                    int checkId = R.id.textsize_lv3;
                    int fontSize = SpfManager.getInstance(NormalNewsActivity.this).getInt("fontSize", 2);
                    switch (fontSize) {
                        case 0:
                            checkId = R.id.textsize_lv1;
                            break;
                        case 1:
                            checkId = R.id.textsize_lv2;
                            break;
                        case 2:
                            checkId = R.id.textsize_lv3;
                            break;
                        case 3:
                            checkId = R.id.textsize_lv4;
                            break;
                        case 4:
                            checkId = R.id.textsize_lv5;
                            break;
                        default:
                            break;
                    }
                    final OtherDialog.Builder builder = new OtherDialog.Builder(NormalNewsActivity.this);
                    builder.setView(R.layout.news_dialog_textsize_choice).setWidth(0.8f).setCancelable(true).setRadioGroup(R.id.dialog_radioGroup, checkId, position -> {
                        // The radio position is saved as the new level and applied through
                        // setTextZoom2, so position 4 gives a zoom of 200 and is what the next
                        // initWebView reads.
                        SpfManager.getInstance(NormalNewsActivity.this).putInt("fontSize", position);
                        setTextZoom2(position);
                    }).setCancelButton(R.id.dialog_cancel).show();
                }
            });
            mShareBoard.show();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (webview != null) {
            webview.reload();
        }
        MobclickAgent.onPageEnd("普通新闻详情");
        MobclickAgent.onPause(this);
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
        ActionLogUtils.getInstance().onPageEnd(this, "newsDetail");

        // Saves the timer progress into the static NewsConstant.coinProgress so the next onResume,
        // on this or another detail screen, can continue from it.
        if (Hawk.contains("login") && coinSwitch.equals("1")) {
            NewsConstant.coinProgress = coinTimeView.getProgress();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissionUtils gets the result first so the listener it registered in
        // requestPermissions is called with the outcome.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("普通新闻详情");
        MobclickAgent.onResume(this);
        // Resumes in-page video playback paused by onPause.
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }

        ActionLogUtils.getInstance().onPageStart(this, "newsDetail");

        // 金币
        if (coinSwitch.equals("1")) {
            coinTimeView.setRepeat(false);
            if (coinTimeout) {
                coinTimeView.setEnjoin(true);
                coinTimeView.setProgress(0);
            } else {
                if (Hawk.contains("login")) {
                    int progress = NewsConstant.coinProgress;
                    if (progress != 0) {
                        coinTimeView.setProgress(progress);
                    }
                    coinTimeView.start();
                } else {
                    // isFirstLaunch keeps the value read before the preference is flipped to
                    // false, so this visit still counts as the first for the touch handler and the
                    // timeout listener.
                    isFirstLaunch = SpfManager.getInstance(this).getBoolean("isFirst", true);
                    if (SpfManager.getInstance(this).getBoolean("isFirst", true)) {
                        coinLoginTips.setVisibility(View.VISIBLE);
                        SpfManager.getInstance(this).put("isFirst", Boolean.valueOf(false));
                        coinTimeView.start();
                    } else {
                        coinLoginTips.setVisibility(View.GONE);
                        coinTimeView.start();
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        webview.reload();
    }

    @Override
    public void showTabbar() {
        // Keyboard callback registered through setInputListener in initViews; when the keyboard
        // goes down the bottom bar is put back into its normal state.
        bottombar.resetInput(this);
    }

    public void hideInputBar() {
    }

    @Override
    public void onRequestDone() {
        // Shared end of a collect request: closes the dialog and releases the canRequest guard so
        // the next collect tap is accepted.
        loadingDialog.dismiss();
        canRequest = true;
    }

    @Override
    public void onEmptyMessage(String msg) {

    }

    @Override
    public void onCollectFailed(String msg) {
        // Failure path of collecting. It still has to release canRequest, or every later collect
        // tap would be ignored.
        loadingDialog.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        isCollected = true;
        bottombar.setCollectState(isCollected);
        canRequest = true;
    }

    @Override
    public void onCancelCollectFailed(String msg) {
        // Failure path of cancelling a collection; releases the guard the same way as
        // onCollectFailed.
        loadingDialog.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        canRequest = true;
    }

    @Override
    public void hideAdvs() {
        topAdv.setVisibility(View.GONE);
        bottomAdv.setVisibility(View.GONE);
    }

    @Override
    public void showAdvs(List<AdvHomeBean> advBeans) {
        final List<AdvertiseBean> topAdv = new ArrayList<>();
        final List<AdvertiseBean> bottomAdv = new ArrayList<>();
        for (int i = 0; i < advBeans.size(); i++) {
            if ("-1".equals(advBeans.get(i).getPosition())) {
                topAdv.addAll(advBeans.get(i).getAdvertise());
            } else {
                bottomAdv.addAll(advBeans.get(i).getAdvertise());
            }
        }

        if (topAdv.size() == 1) {
            this.topAdv.setCanLoop(false);
        } else {
            this.topAdv.setCanLoop(true);
        }

        // Builds the banner only when there is at least one top ad. Each page comes from a new
        // AdvsImageHolderView, and the page transformer and click listener are attached in the
        // same chain.
        if (topAdv.size() > 0) {
            this.topAdv.setVisibility(View.VISIBLE);
            this.topAdv.setPages(new SimpleHolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdvsImageHolderView();
                }
            }, topAdv).startTurning(4000L).setPointViewVisible(false)
                    .canTouchScroll(false)
                    .setPageTransformer(new ViewPager.PageTransformer() {
                        @Override
                        public void transformPage(View page, float position) {
                            int pageWidth = page.getWidth();

                            if (position < -1) {
                                page.setAlpha(DEFAULT_ZERO);
                            } else if (position <= 1) {
                                if (position < DEFAULT_ZERO) {
                                    page.setTranslationX(-pageWidth * position);
                                } else {
                                    page.setTranslationX(pageWidth);
                                    page.setTranslationX(-pageWidth * position);
                                }
                                page.setAlpha(Math.max(DEFAULT_ZERO, 1 - Math.abs(position)));
                            } else {
                                page.setAlpha(DEFAULT_ZERO);
                            }
                        }
                    }).hideBannerText(true);
            this.topAdv.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The clicked position indexes the captured final top list, which is the same
                    // list the banner was built from.
                    jumpToAdv(topAdv.get(position));
                }
            });
        } else {
            this.topAdv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPraiseSuccess() {
        // Bumps the local count and writes the entry keyed by newsId, the entry showNewsDetail and
        // the praise click test to decide the praised state.
        praiseCount2 += 1;
        Hawk.put(newsId, 0);
        showPraised();
    }

    @Override
    public void onCoinReward(CoinBean coinBean) {
        // Shows the awarded coin amount. If the timer has already completed, it is kept disabled
        // at progress 0 so no further reward cycle starts.
        coinTimeView.showCoin("" + coinBean.getCoin(), 3);
        if (coinTimeout) {
            coinTimeView.setEnjoin(true);
            coinTimeView.setProgress(0);
        }
    }

    @Override
    public void onUnpraised() {
        // Reverses onPraiseSuccess: decrements the local count and removes the newsId entry, so
        // the next tap praises again.
        praiseCount2 -= 1;
        Hawk.delete(newsId);
        showUnpraised();
    }

    @Override
    public void onCollectCanceled() {
        // Clears the collected state and posts a CollectMessage(false) on the bus so other
        // subscribers can update their collected state.
        loadingDialog.dismiss();
        isCollected = false;
        bottombar.setCollectState(isCollected);
        BusFactory.getInstance().post(new Event.CollectMessage(false));
        canRequest = true;
    }


    @Override
    public void showNewsDetail(NormalNewsBean normalNews) {
        this.newsBean = normalNews;
        if (StringUtils.isNotEmpty(this.newsBean.getTitle())) {
            title.setVisibility(View.VISIBLE);
            title.setText(this.newsBean.getTitle());
        } else {
            title.setVisibility(View.GONE);
        }

        // Without a source name only the writer is shown; otherwise the source name and writer are
        // joined by three tab characters.
        if (StringUtils.isEmpty(this.newsBean.getReferName())) {
            originWriter.setText(this.newsBean.getWriter());
        } else {
            originWriter.setText(this.newsBean.getReferName() + "\t\t\t" + this.newsBean.getWriter());
        }

        publishDate.setText(DateUtils.formatDate(this.newsBean.getPublishDate()));
        // The hit count is shown only when the configured limit is non-zero, the count is present
        // and it reaches the limit. With limit "100", a count of "250" is shown formatted and "50"
        // is hidden. Any parse failure hides it through the catch.
        try {
            int displayCount = Integer.parseInt(CommonUtils.getInstance().getHitCountLimit());
            if (displayCount == 0) {
                scan.setVisibility(View.GONE);
            } else if (StringUtils.isEmpty(this.newsBean.getHitCount())) {
                scan.setVisibility(View.GONE);
            } else if (Integer.parseInt(this.newsBean.getHitCount()) >= displayCount) {
                scan.setText(StringUtils.formatCount(this.newsBean.getHitCount()));
                scan.setVisibility(View.VISIBLE);
            } else {
                scan.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            scan.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(this.newsBean.getSummary())) {
            summary.setVisibility(View.VISIBLE);
            summary.setText(this.newsBean.getSummary());
        } else {
            summary.setVisibility(View.GONE);
        }

        // Only the exact value "1" counts as collected; empty or any other value leaves it
        // uncollected.
        isCollected = StringUtils.isNotEmpty(this.newsBean.getIscollect()) && "1".equals(this.newsBean.getIscollect());
        bottombar.setCollectState(isCollected);
        if (StringUtils.isEmpty(newsBean.getGoodViewCount())) {
            praiseCount2 = 0;
        } else {
            praiseCount2 = Integer.parseInt(newsBean.getGoodViewCount());
        }
        // The praised look is decided locally from the newsId entry, not from the server response.
        if (Hawk.contains(newsId)) {
            showPraised();
        } else {
            showUnpraised();
        }
        initWebView();
        buildNewsList(newsBean.getActiveArticle());
        presenter.getAdvs(newsBean.getCatalogID());
        // 获取评论列表
        presenter.getComments(newsId);
    }

    /**
     * Converts related articles into GlobalNewsBean rows for the shared adapter. Empty or null
     * input hides the whole related section and leaves newsList untouched.
     */
    private void buildNewsList(List<NormalNewsBean.ActiveAiticle> newses) {
        if (null == newses || newses.size() <= 0) {
            extendLayout.setVisibility(View.GONE);
        } else {
            // Global list styles, parsed from configuration strings, are copied onto every item of
            // type "1" or "5" first, so the second loop can read them back through getCommonStyle.
            int commentStyle = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
            int videoStyle = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
            for (int i = 0; i < newses.size(); i++) {

                if ("1".equalsIgnoreCase(newses.get(i).getType()) || "5".equalsIgnoreCase(newses.get(i).getType())) {
                    newses.get(i).setCommonStyle(commentStyle);
                    newses.get(i).setVideoStyle(videoStyle);
                }
            }

            List<GlobalNewsBean> tmp = new ArrayList<>();
            for (int i = 0; i < newses.size(); i++) {
                NormalNewsBean.ActiveAiticle activeAiticle = newses.get(i);
                // hasPictures starts from a non-blank logo, and the picture-set branches below
                // override it from the image list.
                boolean hasPictures = StringUtils.isNotEmpty(activeAiticle.getLogo());
                String pictures = "";
                String pictures1 = "";
                String pictures2 = "";
                int commentStyle2 = 0;
                String newsType = "";
                // Type mapping: "2" becomes "2" with up to three image URLs; "1" stays "1" with a
                // style chosen by PluralPicsFlag; "101" becomes "10"; "8" becomes "5" with the
                // room id as its id; "4" becomes "8"; "3" becomes "9"; "5" becomes "3" with style
                // 1. Any other type keeps an empty type and style 0.
                switch (activeAiticle.getType()) {
                    case "2":
                        // Takes at most the first three image URLs. For example, four images fill
                        // pictures, pictures1 and pictures2 and ignore the fourth, while an empty
                        // list sets hasPictures to false.
                        if (activeAiticle.getImagess().size() == 1) {
                            hasPictures = true;
                            pictures = activeAiticle.getImagess().get(0).getImageUrlString();
                        } else if (activeAiticle.getImagess().size() == 2) {
                            hasPictures = true;
                            pictures = activeAiticle.getImagess().get(0).getImageUrlString();
                            pictures1 = activeAiticle.getImagess().get(1).getImageUrlString();
                        } else if (activeAiticle.getImagess().size() >= 3) {
                            hasPictures = true;
                            pictures = activeAiticle.getImagess().get(0).getImageUrlString();
                            pictures1 = activeAiticle.getImagess().get(1).getImageUrlString();
                            pictures2 = activeAiticle.getImagess().get(2).getImageUrlString();
                        } else {
                            hasPictures = false;
                        }
                        newsType = "2";
                        commentStyle2 = 0;
                        break;
                    case "1":

                        // Flag 0 or any unknown flag keeps the global common style, flag 1 uses
                        // style 4 with up to three images, and flag 2 uses style 3.
                        switch (activeAiticle.getPluralPicsFlag()) {
                            case 0:
                                commentStyle2 = activeAiticle.getCommonStyle();
                                break;
                            case 1:
                                if (activeAiticle.getImagess().size() == 1) {
                                    hasPictures = true;
                                    pictures = activeAiticle.getImagess().get(0).getImageUrlString();
                                } else if (activeAiticle.getImagess().size() == 2) {
                                    hasPictures = true;
                                    pictures = activeAiticle.getImagess().get(0).getImageUrlString();
                                    pictures1 = activeAiticle.getImagess().get(1).getImageUrlString();
                                } else if (activeAiticle.getImagess().size() >= 3) {
                                    hasPictures = true;
                                    pictures = activeAiticle.getImagess().get(0).getImageUrlString();
                                    pictures1 = activeAiticle.getImagess().get(1).getImageUrlString();
                                    pictures2 = activeAiticle.getImagess().get(2).getImageUrlString();
                                } else {
                                    hasPictures = false;
                                }
                                commentStyle2 = 4;
                                break;
                            case 2:
                                commentStyle2 = 3;
                                break;
                            default:
                                commentStyle2 = activeAiticle.getCommonStyle();
                                break;
                        }

                        newsType = "1";
                        break;
                    case "101":
                        commentStyle2 = 0;
                        newsType = "10";
                        break;
                    case "8":
                        // Items of this type are opened by room id, so the id is overwritten
                        // before the row is built.
                        activeAiticle.setID(activeAiticle.getRoomId());
                        commentStyle2 = 0;
                        newsType = "5";
                        break;
                    case "4":
                        commentStyle2 = 0;
                        newsType = "8";
                        break;
                    case "3":
                        commentStyle2 = 0;
                        newsType = "9";
                        break;
                    case "5":
                        commentStyle2 = 1;
                        newsType = "3";
                        break;
                    default:
                        commentStyle2 = 0;
                        break;
                }

                // Row built from the mapped values; the hit count is parsed to an int here and the
                // position argument is always an empty string.
                tmp.add(new GlobalNewsBean(activeAiticle.getTitle(), activeAiticle.getID(),
                        activeAiticle.getRedirectURL(), activeAiticle.getLogo(), commentStyle2, activeAiticle
                        .getPublishDate(), newsType,
                        StringUtils.isEmpty(activeAiticle.getHitCount()) ? 0 : Integer.parseInt(activeAiticle.getHitCount()), "", activeAiticle.getCatalogID(),
                        hasPictures, pictures, pictures1, pictures2, activeAiticle.getLivetype(), activeAiticle.getCommentCount()));
            }

            // The list is refilled in place and the adapter told to redraw, so the adapter keeps
            // its original reference.
            this.newsList.clear();
            this.newsList.addAll(tmp);
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showComments(List<NormalNewsBean.ArticleComment> articleComments) {
        // Success path: resets the mask, makes the section visible and replaces the rows. An empty
        // result is shown through the empty state rather than by clearing old rows.
        commentMask.setStatus(LoadingLayout.Success);
        commentLayout.setVisibility(View.VISIBLE);
        if (articleComments.size() > 0) {
            comments.clear();
            comments.addAll(articleComments);
            commentAdapter.notifyDataSetChanged();
        } else {
            showCommentState(1, "暂无任何评论！");
        }
    }

    @Override
    public void showCommentState(int status, String msg) {
        commentLayout.setVisibility(View.VISIBLE);
        if (status == 0) {
            commentMask.setErrorImage(R.drawable.error_content);
            commentMask.setErrorText(msg);
            commentMask.setStatus(LoadingLayout.Error);
        } else if (status == 1) {
            commentMask.setEmptyImage(R.drawable.empty_comment);
            commentMask.setEmptyText(msg);
            commentMask.setStatus(LoadingLayout.Empty);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentCoin(CoinBean coinBean) {
        Toasty.normal(this, "成功评论，获得" + coinBean.getCoin() + "金币！").show();
    }

    @Override
    public void onSubmitFailed(String msg) {
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        canComment = true;
    }

    @Override
    public void onCommentSuccess(String msg) {
        // A CommentCheck value of 0 reloads comments because the new one is visible at once; any
        // other value only tells the user it awaits review. The coin step afterwards reads the
        // switch fresh from CommonUtils.
        if (Integer.parseInt(CommonUtils.getInstance().getCommentCheck()) == 0) {
            Toasty.normal(this, "评论成功！").show();
            presenter.getComments(newsId);
        } else {
            Toasty.normal(this, "评论成功，等待审核！").show();
        }
        bottombar.resetInput(this);

        canComment = true;
        if (CommonUtils.getInstance().getCoinSwitch().equals("1"))
            gainCoin();
    }

    @Override
    public void onCoinNotice(String msg) {
        // Stops the timer and disables it, so later touches or resumes do not run it.
        coinTimeView.stop();
        coinTimeView.setEnjoin(true);
    }

    @Override
    public void onCommentFailed(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        canRequest = true;
    }

    private void showPraised() {
        // Both praise renderers rebuild the same label from praiseCount2. setBounds is needed
        // because setCompoundDrawables draws the drawable with the bounds it already has, unlike
        // the intrinsic-bounds variant.
        praiseLayout.setBackgroundResource(R.drawable.news_praise_bg_off);
        praiseNum.setTextColor(ContextCompat.getColor(this, R.color.bottombar_text));
        Drawable drawable = this.getResources().getDrawable(R.drawable.praise_on);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        praiseNum.setCompoundDrawables(drawable, null, null, null);
        praiseNum.setText(praiseCount2 + "人喜欢");
    }

    private void showUnpraised() {
        praiseLayout.setBackgroundResource(R.drawable.news_praise_bg_on);
        praiseNum.setTextColor(ContextCompat.getColor(this, R.color.white));
        Drawable drawable = this.getResources().getDrawable(R.drawable.praise_off);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        praiseNum.setCompoundDrawables(drawable, null, null, null);
        praiseNum.setText(praiseCount2 + "人喜欢");
    }

    /**
     * Wires every click, touch and timer listener; called once through initListeners after the
     * views and adapters exist.
     */
    private void setListeners() {
        advCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        coinTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.navigateTo("/inter/antic");
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.getNewsDetail(newsId);
            }
        });
        // Retry from the comment mask reloads only the comment list.
        commentMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getComments(newsId);
            }
        });

        bottombar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onCollectClick(boolean collectState) {
                if (canRequest) {
                    canRequest = false;
                    loadingDialog.show();
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginResult(boolean success) {
                            if (success) {
                                if (collectState)
                                    presenter.collect(newsId);
                                else
                                    presenter.cancelCollect(newsId);
                            } else {
                                loadingDialog.dismiss();
                                bottombar.setCollectState(false);
                                RouterManager.navigateToLoginDelayed(NormalNewsActivity.this, 0);
                                canRequest = true;
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            loadingDialog.dismiss();
                            canRequest = true;
                        }
                    });
                }
            }

            @Override
            public void onShareClick() {
                shareNews();
            }

            @Override
            public void onSendClick() {
                // 用canComment防止重复提交评论
                if (canComment) {
                    canComment = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginResult(boolean success) {
                            if (success) {
                                String replyContent = bottombar.getContent();
                                if (StringUtils.isEmpty(replyContent)) {
                                    Toasty.normal(NormalNewsActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                                    canComment = true;
                                } else {
                                    String userId = CommonUtils.getInstance().getUserName();
                                    // The article id and catalog come from newsBean, and the user
                                    // name from CommonUtils, so this needs a loaded detail.
                                    presenter.submitComment(newsBean.getTitle(), newsBean.getCatalogID(), "1", newsBean.getID(), userId, replyContent);
                                    bottombar.clearContent();
                                    hideKeyboard();
                                }
                            } else {
                                Toasty.normal(NormalNewsActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                RouterManager.navigateToLoginDelayed(NormalNewsActivity.this, 0);
                                canComment = true;
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            canComment = true;
                        }
                    });
                }
            }

            @Override
            public void onCommentClick() {
                Bundle bundle = new Bundle();
                bundle.putString("id", newsBean.getID());
                bundle.putString("sectionId", newsBean.getCatalogID());
                bundle.putString("title", newsBean.getTitle());
                RouterManager.navigateWithBundle("/news/comment", bundle);
            }
        });

        newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GlobalNewsBean newsData = newsList.get(position);
                ItemSkipUtils.getInstance().skip(newsData, NormalNewsActivity.this);
                // 记录阅读过的文章
                if (CommonUtils.getInstance().isReadHistoryEnabled()) {
                    Map<String, String> map;
                    if (Hawk.contains("readHistory")) {
                        map = CommonUtils.getInstance().getReadHistory();
                    } else {
                        map = new HashMap<>();
                    }
                    map.put(newsData.getNewsId(), DateUtils.getCurrentTime());
                    CommonUtils.getInstance().put("readHistory", map);
                    //更新map
                    Hawk.put("readHistory", map);
                    newsAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });

        // 以下为分享代码
        shareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three share buttons differ only in the target string. Each first requests
                // storage permission with request code 1, which onRequestPermissionsResult
                // forwards back to MPermissionUtils.
                MPermissionUtils.requestPermissions(NormalNewsActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                ShareUtils.getInstance().share("Circle", newsId, 1, newsBean.getSummary(),
                                        newsBean.getTitle(), newsBean.getLogo(), NormalNewsActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(NormalNewsActivity.this);
                            }
                        });
            }
        });
        shareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissions(NormalNewsActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                ShareUtils.getInstance().share("QQ", newsId, 1, newsBean.getSummary(),
                                        newsBean.getTitle(), newsBean.getLogo(), NormalNewsActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(NormalNewsActivity.this);
                            }
                        });
            }
        });
        shareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissions(NormalNewsActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                ShareUtils.getInstance().share("WeiXin", newsId, 1, newsBean.getSummary(),
                                        newsBean.getTitle(), newsBean.getLogo(), NormalNewsActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(NormalNewsActivity.this);
                            }
                        });
            }
        });
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Hawk.contains(newsId)) {
                    presenter.cancelPraise(newsId);
                } else {
                    presenter.praise(newsId);
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", newsBean.getID());
                bundle.putString("sectionId", newsBean.getCatalogID());
                bundle.putString("title", newsBean.getTitle());
                RouterManager.navigateWithBundle("/news/comment", bundle);
            }
        });
        loadingDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        Rect rect = new Rect();
        scrollView.getHitRect(rect);
        loadMask.setTouchEventListener(new MyLoadingLayout.TouchEventListener() {
            @Override
            public void onTouch() {
                // 判断是否需要计时器
                if (coinSwitch.equals("1") && !coinTimeout) {
                    if (Hawk.contains("login")
                            || isFirstLaunch
                            || coinLoginPending
                    ) {
                        coinTimeView.start();
                    }
                }
            }
        });

        if (coinSwitch.equals("1")) {
            coinLayout.setVisibility(View.VISIBLE);
            // Completion stops the timer for good by setting coinTimeout. Each timeout asks the
            // server for a reading coin when logged in. When logged out it stops and resets the
            // timer and clears coinLoginPending, and on the first visit also hides the tip and
            // clears isFirstLaunch, so later touches no longer restart it without login.
            coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
                @Override
                public void onComplete() {
                    coinTimeView.stop();
                    coinTimeout = true;
                }

                @Override
                public void timeout() {
                    if (Hawk.contains("login")) {
                        String userId = CommonUtils.getInstance().getUserId();
                        presenter.getReadCoin(userId);
                    } else if (isFirstLaunch) {
                        coinLoginTips.setVisibility(View.GONE);
                        isFirstLaunch = false;
                        coinLoginPending = false;
                        coinTimeView.stop();
                        coinTimeView.reset();
                    } else {
                        coinTimeView.stop();
                        coinLoginPending = false;
                        coinTimeView.reset();
                    }
                }
            });
        } else {
            coinLayout.setVisibility(View.GONE);
        }
    }


    // 包装正文，并限制图片和音视频的宽度不超过屏幕
    private String wrapHtml(String htmlBody) {
        // The wrapper's own style block contains "max-width", so the first check below always
        // finds a match and its replacements always run.
        htmlBody = "<html><head>"
                + "<style type='text/css'>img {max-width: 100%; }"
                + "video::-webkit-media-controls-enclosure {overflow:hidden;}video::-webkit-media-controls-panel {width: calc(100% + 32px);}"
                + "audio::-webkit-media-controls {overflow: hidden !important}audio::-webkit-media-controls-enclosure {width: calc(100% + 32px);margin-left: auto;}"
                + "video{max-width: 100%;}"
                + "audio{clear:both;display:block;margin:auto;max-width: 100%;}"
                + "</style>" +
                "</head><body>" + htmlBody + "</body></html>";


        if (htmlBody.indexOf("max-width") != -1) {
            // Fixed pixel limits are widened to the screen, with and without a space. For example,
            // "max-width: 640px" becomes "max-width: 100%".
            String old = "max-width: \\d+px";
            String now = "max-width: 100%";
            htmlBody = htmlBody.replaceAll(old, now);
            old = "max-width:\\d+px";
            now = "max-width:100%";
            htmlBody = htmlBody.replaceAll(old, now);
        }

        if (htmlBody.indexOf("style=\"width:") != -1) {
            // Removes an inline width only when the whole style attribute is exactly one pixel
            // width, such as style="width:600px;"; styles with further properties stay as they
            // are.
            String old = "style=\"width: \\d+px;\"";
            String now = "";
            htmlBody = htmlBody.replaceAll(old, now);
            old = "style=\"width:\\d+px;\"";
            now = "";
            htmlBody = htmlBody.replaceAll(old, now);
        }
        return formatImages(htmlBody);
    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~~");
            if (NetUtil.isWifiConnected(NormalNewsActivity.this)) {
                webview.getSettings().setBlockNetworkImage(false);
            } else {
                if (SpfManager.getInstance(NormalNewsActivity.this).getBoolean("noPicture", false)) {
                    webview.getSettings().setBlockNetworkImage(true);
                } else {
                    webview.getSettings().setBlockNetworkImage(false);
                }
            }
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            //测量
            webview.measure(w, h);
            // 待网页加载完全后设置图片点击的监听方法
            addImageClickListener(view);
        }

        @JavascriptInterface
        public void addImageClickListener(WebView webView) {
            // Attaches an onclick to every img present at this point, calling openImage with the
            // image's src on the bridge registered in initWebView. Images added to the page later
            // get no handler.
            webView.loadUrl("javascript:(function(){  "
                    + "var objs = document.getElementsByTagName(\"img\");   "
                    + "for(var i=0;i<objs.length;i++){     "
                    + "objs[i].onclick=function(){          "
                    + "window.imagelistener.openImage(this.src);       "
                    + "}  "
                    + "}"
                    + "})()");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if ((url.startsWith("http:")) || (url.startsWith("https:"))) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return true;
        }

    };

    /**
     * One holder per banner page. The first method creates a stretched ImageView, and the second
     * loads that ad's image into it with the application context, printing any exception instead
     * of failing the page.
     */
    public class AdvsImageHolderView implements SimpleHolder<AdvertiseBean> {
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageView;
        }

        @Override
        public void updateUI(Context context, int position, AdvertiseBean data) {
            try {
                Glide.with(context.getApplicationContext())
                        .load(data.getImageUrl())
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String formatImages(String htmlContent) {
        // Forces an inline max-width of 100% on every img element of the wrapped HTML and returns
        // the serialized document that is then loaded and scanned for image URLs.
        Element doc = Jsoup.parse(htmlContent);
        for (Element img : doc.select("img")) {
            img.attr("style", "max-width:100% !important;max-height:auto !important");
        }
        return doc.toString();
    }

    private void shareNews() {
        // Opening the share board requires all four permissions. This board is built without the
        // collect and text-size arguments that the menu's board gets.
        MPermissionUtils.requestPermissions(NormalNewsActivity.this, 1, new String[]
                        {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        MShareBoard mShareBoard = new MShareBoard(NormalNewsActivity.this, newsId, newsBean.getTitle(),
                                newsBean.getLogo(), newsBean.getSummary(),
                                CommonUtils.getInstance().getShareUrl(), 1);
                        mShareBoard.show();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(NormalNewsActivity.this);
                    }
                });
    }

    private void initVideo(String id, String logo) {
        videoPlayer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
        params.height = ((ScreenUtils.getScreenWidth(this) - 40) / 16 * 9);
        videoPlayer.setLayoutParams(params);
        //增加封面
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(logo)
                .apply(new RequestOptions().error(R.drawable.cover_video_default))
                .into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setUp(newsBean.getPlayerpath() == null ? "" : newsBean.getPlayerpath(),
                true, "");

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(NormalNewsActivity.this, true, true);
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GSYVideoManager.backFromWindowFull(NormalNewsActivity.this)) {
                    finish();
                }
            }
        });
    }

    private void setFullscreenFlag(boolean isFullScreen) {
        // true clears FLAG_FULLSCREEN and false sets it, since the flag value 0 is written under
        // the fullscreen mask. showCustomView passes false and hideCustomView passes true.
        int full = isFullScreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(full, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    private void showCustomView(View fullscreenView, WebChromeClient.CustomViewCallback customViewCallback) {
        // When a custom view is already shown, the new one is rejected by telling its callback it
        // is hidden at once, so only one fullscreen video exists at a time.
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // The web video is placed inside a black, touch-consuming holder added over the whole
        // decor view. The view and its callback are remembered so hideCustomView and the back key
        // can undo this.
        fullscreenHolder = new FullscreenHolder(NormalNewsActivity.this);
        fullscreenHolder.addView(fullscreenView, FULL_SCREEN_PARAMS);
        decorView.addView(fullscreenHolder, FULL_SCREEN_PARAMS);
        customView = fullscreenView;
        setFullscreenFlag(false);
        NormalNewsActivity.this.customViewCallback = customViewCallback;
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void hideCustomView() {
        // Undoes showCustomView: it removes the holder, clears both references, then notifies the
        // page through the saved callback and restores portrait orientation except on API level
        // 26. Finally it clears the fullscreen and no-limits window flags.
        if (customView == null) {
            return;
        }
        setFullscreenFlag(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webview.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    private void setTextZoom2(int size) {
        // Maps levels 0 to 4 to text zooms of 50, 75, 100, 150 and 200. Any other value leaves the
        // current zoom unchanged.
        switch (size) {
            case 0:
                webview.getSettings().setTextZoom(50);
                break;
            case 1:
                webview.getSettings().setTextZoom(75);
                break;
            case 2:
                webview.getSettings().setTextZoom(100);
                break;
            case 3:
                webview.getSettings().setTextZoom(150);
                break;
            case 4:
                webview.getSettings().setTextZoom(200);
                break;
            default:
                break;
        }
    }

    private void gainCoin() {
        // Reward request sent after a successful comment when coins are enabled; the result comes
        // back through onCommentCoin or onCoinNotice.
        presenter.gainCoin("gainCoin", "4");
    }

    private void jumpToAdv(AdvertiseBean advBean) {
        // Ads without a link are routed by LinkType, and type "3" is routed further by
        // ContentType, where "8" and unknown values do nothing. Ads with a link open the ad detail
        // page with title, id and url. Every path logs the same ad action at the end.
        if (StringUtils.isEmpty(advBean.getLink())) {
            switch (advBean.getLinkType()) {
                case "1":
                    Bundle bundle = new Bundle();
                    bundle.putString("id", advBean.getLinkId());
                    RouterManager.navigateWithBundle("/live/teletextVideo", bundle);
                    break;
                case "2":
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("id", advBean.getLinkId());
                    RouterManager.navigateWithBundle("/broke/detail", bundle6);
                    break;
                case "3":
                    switch (advBean.getContentType()) {
                        case "1":
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("id", advBean.getLinkId());
                            RouterManager.navigateWithBundle("/news/normal", bundle2);
                            break;
                        case "101":
                            Bundle bundle101 = new Bundle();
                            bundle101.putString("id", advBean.getLinkId());
                            RouterManager.navigateWithBundle("/news/catch", bundle101);
                            break;
                        case "8":
                            break;
                        case "5":
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("id", advBean.getLinkId());
                            RouterManager.navigateWithBundle("/news/video", bundle3);
                            break;
                        case "2":
                            Bundle bundle5 = new Bundle();
                            bundle5.putString("id", advBean.getLinkId());
                            bundle5.putString("section", advBean.getCatalogID());
                            RouterManager.navigateWithBundle("/news/picture", bundle5);
                            break;
                        default:
                            break;
                    }
                    break;
                case "4":
                    Bundle bundle7 = new Bundle();
                    // Activity ads pass the id under "actId" rather than "id", and also log an
                    // activity-detail action before the common ad log.
                    bundle7.putString("actId", advBean.getLinkId());
                    RouterManager.navigateWithBundle("/act/newdetail", bundle7);
                    ActionLogUtils.getInstance().logEvent("flowScene", "home", "activityDetail");
                    break;
                default:
                    break;
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", advBean.getTitle());
            bundle.putString("id", advBean.getId() + "");
            bundle.putString("url", advBean.getLink());
            RouterManager.navigateWithBundle("/adv/advDetail", bundle);
        }
        ActionLogUtils.getInstance().logEvent("flowScene", "home", "adv");
    }
}
