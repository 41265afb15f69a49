/*
 * Shows one video news item and the related articles under it, and runs a coin timer while the
 * video plays. initData creates the presenter, reads the item id from the launching intent and
 * builds the header view and multi-type adapter; setListener then binds the listeners and requests
 * the detail and the extra info. setListener depends on initData having run first, because it uses
 * the adapter and loading dialog created there. The presenter answers through the view-contract
 * callbacks, which fill the header, start the player, rebuild newsList and clear the busy flags
 * isRequestIdle and canComment that block repeated collect and comment taps. When coinSwitch is
 * "1", the coin timer's progress is saved to the static NewsConstant.coinProgress on pause and
 * restored on resume, and once the timer reports completion the progress stays at zero.
 */
package com.elledor.webtv.module_news.news.video;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.orhanobut.hawk.Hawk;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;
import com.elledor.webtv.commonlib.item.ItemAdvCommon;
import com.elledor.webtv.commonlib.item.ItemAdvGroup;
import com.elledor.webtv.commonlib.item.ItemAdvLarge;
import com.elledor.webtv.commonlib.item.ItemCatchNews;
import com.elledor.webtv.commonlib.item.ItemCirclePicture;
import com.elledor.webtv.commonlib.item.ItemCircleText;
import com.elledor.webtv.commonlib.item.ItemCircleTopic;
import com.elledor.webtv.commonlib.item.ItemCircleVideo;
import com.elledor.webtv.commonlib.item.ItemCommonLarge;
import com.elledor.webtv.commonlib.item.ItemCommonLeft;
import com.elledor.webtv.commonlib.item.ItemCommonRight;
import com.elledor.webtv.commonlib.item.ItemCommonThreePics;
import com.elledor.webtv.commonlib.item.ItemGoodLife;
import com.elledor.webtv.commonlib.item.ItemNoPicture;
import com.elledor.webtv.commonlib.item.ItemOtherAdv;
import com.elledor.webtv.commonlib.item.ItemPicture;
import com.elledor.webtv.commonlib.item.ItemScoop;
import com.elledor.webtv.commonlib.item.ItemScoopTopic;
import com.elledor.webtv.commonlib.item.ItemSmallVideo;
import com.elledor.webtv.commonlib.item.ItemTeleText;
import com.elledor.webtv.commonlib.item.ItemTitleNews;
import com.elledor.webtv.commonlib.item.ItemTopNews;
import com.elledor.webtv.commonlib.item.ItemTopNoPicture;
import com.elledor.webtv.commonlib.item.ItemUnion;
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.coin.GoldCoinTimeView;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.elledor.webtv.module_news.utils.NewsConstant;
import com.ixnevex.cloud.webtv.yunshang.utils.NotchSizeUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频正文 activity
 */
@Route(path = "/news/video")
public class VideoNewsActivity extends BaseActivity implements VideoNewsContract.VideoNewsView {
    /**
     * Mask over the content that shows the loading, empty, error or no-network state.
     * showNewsDetail switches it to Success, and its reload button asks for the detail again.
     */
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.editbar)
    public EditBar editbar;
    /**
     * Set only by showNewsDetail. The share, send and comment handlers read its title, id and
     * catalog id, so they rely on the detail having loaded.
     */
    public NormalNewsBean newsBean;
    /**
     * Backing list passed to the adapter by reference. showActiveArticles refills this same
     * instance so the adapter sees the new rows. Index i sits at wrapper position i + 1 because of
     * the header.
     */
    public List<GlobalNewsBean> newsList;
    public VideoNewsPresenter presenter;
    /**
     * Guard for the send action: cleared when a comment starts and set again on empty input, on
     * login failure, on a login-check error and in both comment result callbacks.
     */
    public boolean canComment = true;
    /**
     * Guard for the collect action: cleared while a collect or cancel request is pending. Login
     * failure, login-check error, hideLoadingDialog and the failure and cancelled callbacks set it
     * back.
     */
    public boolean isRequestIdle = true;
    public LoadingDialog.Builder loadingDialog;
    /**
     * Taken from the intent extra "id". It is passed unchanged to every presenter request and to
     * the share board.
     */
    public String newsId;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    public MultiItemTypeAdapter<GlobalNewsBean> adapter;
    /**
     * Wraps adapter and adds the header view as wrapper position 0, so every wrapper position is
     * one more than its newsList index.
     */
    public HeaderAndFooterWrapper adapterWrapper;
    public TextView titleView;
    public TextView summaryView;
    public TextView authorView;
    public TextView originView;
    public TextView dateView;
    public TextView scanView;
    /**
     * Both counters keep their default of 0 here and are read only through the static accessors at
     * the end of the class.
     */
    public int currentPage;
    public int totalPages;
    /**
     * Set in onCreate and decides whether the window gets a translucent status bar.
     */
    public boolean isNotch;
    public LinearLayout extendLayout;
    @BindView(R2.id.video_player)
    public QYVideoPlayer videoPlayer;
    @BindView(R2.id.coin_time_view)
    public GoldCoinTimeView coinTimeView;
    @BindView(R2.id.coin_login_tips)
    public ImageView coinLoginTips;
    @BindView(R2.id.coin_layout)
    public CardView coinLayout;

    /**
     * Read once in initData. The value "1" turns on the coin layout, the timer listeners, and the
     * save and restore of coin progress.
     */
    public String coinSwitch;
    // 定时器是否结束标识
    public boolean coinTimeout = false;
    // 是否首次启动
    public boolean isFirstLaunch = true;
    // 金币是否可以领取
    public boolean coinAllowed = true;

    /**
     * Read by the scroll listener: a downward scroll calls getCurrentPage only when this is true,
     * and an upward scroll calls getTotalPages only when it is false.
     */
    public boolean isAdShown = false;//标志当前栏目是否展示过广告

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_news_video;
    }

    @Override
    public void initData() {
        // The presenter is built here with this view, not through createPresenter, so it exists
        // before setListener sends requests.
        presenter = new VideoNewsPresenter(this);
        coinSwitch = CommonUtils.getInstance().getCoinSwitch();
        // getStringExtra gives null when the extra is absent, and that null is what the requests
        // then receive.
        newsId = getIntent().getStringExtra("id");
        initViews();
    }

    @Override
    public void setListener() {
        // Listeners are bound before the detail and extra-info requests go out. Each request
        // replies through the view callbacks below.
        bindListeners();
        presenter.getNewsDetail(newsId);
        presenter.getExtraInfo(newsId);
    }

    /**
     * 初始化view
     */
    public void initViews() {
        // The mask stays in Loading until showNewsDetail sets Success or an error callback sets
        // another state.
        loadMask.setStatus(LoadingLayout.Loading);
        newsList = new ArrayList<>();
        // Inflated with no parent; the wrapper below adds it as the list's single header row.
        View headerView = LayoutInflater.from(this).inflate(R.layout.news_header_news_video, null);
        summaryView = (TextView) headerView.findViewById(R.id.summary);
        extendLayout = (LinearLayout) headerView.findViewById(R.id.extend_layout);
        originView = (TextView) headerView.findViewById(R.id.orgin);
        dateView = (TextView) headerView.findViewById(R.id.date);
        scanView = (TextView) headerView.findViewById(R.id.scan);
        authorView = (TextView) headerView.findViewById(R.id.author);
        titleView = (TextView) headerView.findViewById(R.id.video_news_title);
        // Shown only by the collect action. The collect result callbacks, onLoadFailed,
        // onRequestFailed and hideLoadingDialog dismiss it.
        loadingDialog = new LoadingDialog.Builder(VideoNewsActivity.this);
        loadingDialog.setMessage("请稍等...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCancelOutside(true);

        editbar.setMoreIcon(R.drawable.share_more_icon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(VideoNewsActivity.this);
        layoutManager.setOrientation((RecyclerView.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        // 设置分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(
                VideoNewsActivity.this,
                LinearLayoutManager.HORIZONTAL,
                1,
                ContextCompat.getColor(VideoNewsActivity.this, R.color.global_gray_lv3)));
        // One delegate is registered per row layout. The adapter picks a delegate for each row
        // from that row's data, so a row type with no matching delegate here cannot be rendered.
        adapter = new MultiItemTypeAdapter<>(VideoNewsActivity.this, newsList);
        adapter.addItemViewDelegate(new ItemAdvCommon(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemAdvGroup(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemAdvLarge(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemCatchNews(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemCommonLarge(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemCommonRight(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemCommonLeft(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemGoodLife(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemNoPicture(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemPicture(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemTitleNews(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemTopNews(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemTopNoPicture(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemVideoLarge(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemVideoLeft(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemVideoRight(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemSmallVideo(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemUnion(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemTeleText(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemCommonThreePics(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemCircleVideo(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemCirclePicture(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemCircleText());
        adapter.addItemViewDelegate(new ItemCircleTopic(VideoNewsActivity.this));
        adapter.addItemViewDelegate(new ItemScoop());
        adapter.addItemViewDelegate(new ItemScoopTopic());
                /*扩展广告*/
        adapter.addItemViewDelegate(new ItemOtherAdv(VideoNewsActivity.this));
        // Created after every delegate is registered, then set as the RecyclerView's adapter so
        // the header scrolls with the rows.
        adapterWrapper = new HeaderAndFooterWrapper(adapter);
        adapterWrapper.addHeaderView(headerView);
        recyclerView.setAdapter(adapterWrapper);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because a LinearLayoutManager was set on this RecyclerView above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Subtracting one moves from wrapper positions to newsList indices. Example: last
                // visible wrapper position 3 gives endPosition 2, the third related article. With
                // only the header visible, the result is -1.
                int endPosition = layoutManager.findLastVisibleItemPosition() - 1;
                int startPosition = layoutManager.findFirstVisibleItemPosition() - 1;
                // Return before indexing so an empty list is never read.
                if (newsList == null || newsList.size() == 0) return;
                // On a downward scroll the bottom visible row is checked; on an upward scroll or
                // no vertical movement, the top row is checked instead.
                if (dy > 0) {
                    if (endPosition >= 0 && "101".equals(newsList.get(endPosition).getType())) { // 广告位
                        // This narrows the outer endPosition >= 0 test, so a matching row at index
                        // 0 is ignored.
                        if (endPosition > 0) {
                            if (isAdShown) {
                                getCurrentPage(VideoNewsActivity.this);
                            }
                        }
                    }
                } else {
                    // startPosition > 0 skips both the header (-1) and the first related row (0).
                    if (startPosition > 0 && "101".equals(newsList.get(startPosition).getType())) {
                        if (startPosition > 0) {
                            if (!isAdShown) {
                                getTotalPages(VideoNewsActivity.this);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 绑定事件
     */
    public void bindListeners() {
        // Tapping the coin timer always opens the "/inter/antic" route, whatever the timer state.
        coinTimeView.setOnClickListener(v -> RouterManager.navigateTo("/inter/antic"));

        // 加载遮罩层点击重新加载
        loadMask.setOnReloadListener(v -> {
            loadMask.setReloadButtonText("加载中...");
            presenter.getNewsDetail(newsId);
        });

        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onShareClick() {
                // The write-storage permission is requested with request code 1 before the share
                // board is built. A denial shows only the tips dialog.
                MPermissionUtils.requestPermissions(VideoNewsActivity.this,
                        1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                MShareBoard shareBoard = new MShareBoard(VideoNewsActivity.this,
                                        newsId,
                                        newsBean.getTitle(),
                                        newsBean.getLogo(),
                                        "",
                                        CommonUtils.getInstance().getShareUrl(), 16);
                                shareBoard.show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(VideoNewsActivity.this);
                            }
                        });
            }

            @Override
            public void onCollectClick(boolean isCollect) {
                // While a request is pending, further taps do nothing. This branch frees the guard
                // itself only when the user is not logged in or the login check fails.
                if (isRequestIdle) {
                    isRequestIdle = false;
                    loadingDialog.show();
                    // The loading dialog is shown before the login check, so every path below must
                    // dismiss it.
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginResult(boolean isLogin) {
                            if (isLogin) {
                                // A false isCollect sends a cancel request, and true sends a
                                // collect request.
                                if (!isCollect) {
                                    presenter.cancelCollect(newsId);
                                } else {
                                    presenter.collect(newsId);
                                }
                            } else {
                                loadingDialog.dismiss();
                                RouterManager.navigateToLoginDelayed(VideoNewsActivity.this, 0);
                                isRequestIdle = true;
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            loadingDialog.dismiss();
                            isRequestIdle = true;
                        }
                    });
                }
            }

            @Override
            public void onSendClick() {
                // Blocks a second send until the login check or the presenter's comment callback
                // answers.
                if (canComment) {
                    canComment = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginResult(boolean isLogin) {
                            if (isLogin) {
                                String content = editbar.getContent();
                                // Blank content sends no request and frees the guard at once.
                                if (StringUtils.isEmpty(content)) {
                                    Toasty.normal(VideoNewsActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                                    canComment = true;
                                } else {
                                    String nickname = CommonUtils.getInstance().getNickName();
                                    // The guard stays cleared until onCommentSuccess or
                                    // onCommentFailed.
                                    presenter.sendComment(newsBean.getTitle(),
                                            newsBean.getCatalogID(),
                                            "1",
                                            newsBean.getID(),
                                            nickname,
                                            content);
                                    // The keyboard is hidden and the input cleared right after the
                                    // request is sent, before its result comes back, so a failed
                                    // comment loses the typed text.
                                    hideKeyboard();
                                    editbar.clearContent();
                                }
                            } else {
                                Toasty.normal(VideoNewsActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                RouterManager.navigateToLoginDelayed(VideoNewsActivity.this, 0);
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
                // Passes the news id, catalog id and title to the comment list route under the
                // keys "id", "sectionId" and "title".
                Bundle bundle = new Bundle();
                bundle.putString("id", newsBean.getID());
                bundle.putString("sectionId", newsBean.getCatalogID());
                bundle.putString("title", newsBean.getTitle());
                RouterManager.navigateWithBundle("/news/comment", bundle);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 去除了title
                GlobalNewsBean bean = newsList.get(position - 1);
                // Navigation for the clicked row is handed to ItemSkipUtils, which uses the bean's
                // own data.
                ItemSkipUtils.getInstance().skip(bean, VideoNewsActivity.this);

                // The read history is a map from news id to the time of the last open. Opening the
                // same id again overwrites its time. The updated map is written to both
                // CommonUtils and Hawk under "readHistory".
                if (CommonUtils.getInstance().isReadHistoryEnabled()) {
                    Map<String, String> map;
                    // An existing history is loaded and extended; with no stored key, a new empty
                    // map is started.
                    if (Hawk.contains("readHistory")) {
                        map = CommonUtils.getInstance().getReadHistory();
                    } else {
                        map = new HashMap<>();
                    }
                    map.put(bean.getNewsId(), DateUtils.getCurrentTime());
                    CommonUtils.getInstance().put("readHistory", map);
                    Hawk.put("readHistory", map);

                    //当调用设置已读之后item发生变化，这里调用局部刷新
                    adapterWrapper.notifyItemChanged(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        loadingDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // 是否开启
        if (coinSwitch.equals("1")) {

            coinLayout.setVisibility(View.VISIBLE);
            // Logged-in users get a coin request for their user id. Otherwise the timer is stopped
            // and reset, and coinAllowed is cleared; on the first launch the login tip is also
            // hidden and isFirstLaunch cleared.
            coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
                @Override
                public void timeout() {
                    if (Hawk.contains("login")) {
                        String userId = CommonUtils.getInstance().getUserId();
                        presenter.gainTimeCoin(userId);
                    } else {
                        if (isFirstLaunch) {
                            coinLoginTips.setVisibility(View.GONE);
                            isFirstLaunch = false;
                            coinAllowed = false;
                            coinTimeView.stop();
                            coinTimeView.reset();
                        } else {
                            coinTimeView.stop();
                            coinAllowed = false;
                            coinTimeView.reset();
                        }
                    }
                }

                @Override
                public void onComplete() {
                    coinTimeView.stop();
                    coinTimeout = true;
                }
            });

            // The timer runs only while the video plays. Example: a logged-out user after a
            // timeout, with isFirstLaunch and coinAllowed both false, can play without the timer
            // starting.
            videoPlayer.setPlayerListener(new QYVideoPlayer.PlayerListener() {
                @Override
                public void onPlayStateChanged(boolean isPlaying) {
                    if (Hawk.contains("login") || isFirstLaunch || coinAllowed) {
                        if (isPlaying) coinTimeView.start();
                        else {
                            coinTimeView.stop();
                        }
                    }
                }
            });
        } else {
            coinLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so a share launched from MShareBoard can finish
        // its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 检测是否为刘海屏
        isNotch = NotchSizeUtil.hasNotchInScene(this);
        if (!isNotch && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released first. The coin timer is stopped only for logged-in users with
        // the coin switch on.
        videoPlayer.release();
        if (Hawk.contains("login")) {
            // 是否开启
            if (coinSwitch.equals("1")) {
                // 退出页面时，暂停金币计时
                coinTimeView.stop();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When editbar.getType() returns 1, the key resets the edit bar and is consumed.
            // Otherwise it first tries to leave the player's window fullscreen.
            if (editbar.getType() == 1) {
                editbar.resetInput(this);
                return true;
            } else if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            } else {
                // finish() is called and the event still falls through to super.onKeyDown.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page and the action log opened in onResume, and pauses the video.
        MobclickAgent.onPageEnd("视频详情");
        MobclickAgent.onPause(this);
        videoPlayer.onVideoPause();
        ActionLogUtils.getInstance().onPageEnd(VideoNewsActivity.this, "newsDetail");
        if (Hawk.contains("login")) {
            // 是否开启
            if (coinSwitch.equals("1")) {
                // 保存当前金币进度
                NewsConstant.coinProgress = coinTimeView.getProgress();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频详情");
        MobclickAgent.onResume(this);
        videoPlayer.onVideoResume();
        ActionLogUtils.getInstance().onPageStart(this, "newsDetail");
        // 是否开启
        if (coinSwitch.equals("1")) {
            // Repeat mode is set on every resume before any early return.
            coinTimeView.setRepeat(true);
            // 无论有没又被重启，如果之前达到过时长，则始终金币为0
            if (coinTimeout) {
                coinTimeView.setEnjoin(true);
                coinTimeView.setProgress(0);
                return;
            }

            if (Hawk.contains("login")) {
                // A saved progress of 0 leaves the timer's own progress alone; any other value is
                // restored before the timer starts.
                int progress = NewsConstant.coinProgress;
                if (progress != 0) {
                    coinTimeView.setProgress(progress);
                }
                coinTimeView.start();
            } else {
                // Logged-out users see the login tip and an auto-started timer only while the
                // stored "isFirst" flag is true. It is set to false right away, so later resumes
                // keep the tip hidden and leave starting to the player listener.
                isFirstLaunch = SpfManager.getInstance(this).getBoolean("isFirst", true);
                if (SpfManager.getInstance(this).getBoolean("isFirst", true)) {
                    // 登录横幅提示
                    coinLoginTips.setVisibility(View.VISIBLE);
                    SpfManager.getInstance(this).put("isFirst", false);
                    coinTimeView.start();
                } else {
                    coinLoginTips.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        // Uses the mask's Empty state with msg as its text, and a retry label on the reload
        // button.
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onLoadFailed(String msg) {
        // Same handling as onRequestFailed: dismiss the dialog, show msg and free the collect
        // guard.
        loadingDialog.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        isRequestIdle = true;
    }

    @Override
    public void onRequestFailed(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        isRequestIdle = true;
    }

    @Override
    public void showError(String msg) {
        // Maps to the mask's No_Network state with msg as the text.
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String msg) {
        // Maps to the mask's Error state with msg as the text.
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onCommentFailed(String msg) {
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        canComment = true;
    }

    @Override
    public void onCommentSuccess(String msg) {
        // A comment-check value of 0 shows the plain success text, and any other number shows the
        // awaiting-review text. The coin switch is read again from CommonUtils, not from the
        // cached coinSwitch.
        editbar.resetInput(this);
        canComment = true;
        if (Integer.parseInt(CommonUtils.getInstance().getCommentCheck()) == 0) {
            Toasty.normal(this, "评论成功！").show();
        } else {
            Toasty.normal(this, "评论成功，等待审核！").show();
        }

        if (CommonUtils.getInstance().getCoinSwitch().equals("1")) {
            requestCoinGain();
        }
    }

    private void requestCoinGain() {
        // Coin request for the comment action. The presenter passes its result to
        // onCommentCoinReward, which is declared in the view contract.
        presenter.gainCoin("4", "gainCoin");
    }

    @Override
    public void onCollectFailed(String msg) {
        loadingDialog.dismiss();
        // Dismisses the dialog, sets the edit bar's collect state to true, shows msg and frees the
        // guard.
        editbar.setCollectState(true);
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        isRequestIdle = true;
    }

    @Override
    public void onCollectCancelled() {
        loadingDialog.dismiss();
        editbar.setCollectState(false);
        // Posts a CollectMessage(false) on the event bus so other subscribers can update their
        // collect state.
        BusFactory.getInstance().post(new Event.CollectMessage(false));
        isRequestIdle = true;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar mImmersionBar) {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null; this screen holds its own VideoNewsPresenter, created in initData.
        return null;
    }

    @Override
    public void showNewsDetail(NormalNewsBean news) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        newsBean = news;
        // An empty title hides the title view, not just its text.
        if (StringUtils.isEmpty(newsBean.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(newsBean.getTitle());
        }
        authorView.setText(newsBean.getWriter());
        originView.setText(newsBean.getReferName());
        dateView.setText(DateUtils.formatTime(newsBean.getPublishDate()));
        try {
            // The view count shows only when a nonzero limit is set and the item's count is at
            // least that limit. Example: limit 100 with count "250" shows the formatted count,
            // while count "80" hides it. Any parse failure falls into the catch and hides the
            // view.
            int scanNum = Integer.parseInt(CommonUtils.getInstance().getHitCountLimit());
            if (scanNum == 0) {
                scanView.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(newsBean.getHitCount())) {
                    scanView.setVisibility(View.GONE);
                } else {
                    if (Integer.parseInt(newsBean.getHitCount()) >= scanNum) {
                        scanView.setText(StringUtils.formatCount(newsBean.getHitCount()));
                        scanView.setVisibility(View.VISIBLE);
                    } else {
                        scanView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            scanView.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(newsBean.getSummary())) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(newsBean.getSummary());
        } else {
            summaryView.setVisibility(View.GONE);
        }
        boolean isCollected = false;
        // The item counts as collected only when its collect flag is exactly "1"; empty or any
        // other value gives false.
        if (StringUtils.isNotEmpty(newsBean.getIscollect())) {
            if ("1".equals(newsBean.getIscollect())) {
                isCollected = true;
            }
        }
        editbar.setCollectState(isCollected);

        List<NormalNewsBean.ActiveAiticle> list = newsBean.getActiveArticle();

        showActiveArticles(list);

        // The cover is loaded by Glide with the same placeholder and error image and becomes the
        // player's thumbnail.
        ImageView coverView = new ImageView(this);
        Glide.with(this)
                .load(newsBean.getLogo())
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.icon_live_no_img)
                        .placeholder(R.drawable.icon_live_no_img))
                .into(coverView);
        videoPlayer.setThumbImageView(coverView);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
        videoPlayer.setShowFullAnimation(false);
        // A null play path is replaced by an empty string before setUp.
        videoPlayer.setUp(newsBean.getPlayerpath() == null ? "" : newsBean.getPlayerpath(), true, "");

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(VideoNewsActivity.this, true, true);
            }
        });

        videoPlayer.setStateListener(new QYVideoPlayer.StateListener() {
            @Override
            public void onScreenStateChanged(boolean isLand) {
                // Entering landscape resets the decor view to visible system UI, and returning to
                // portrait sets the fullscreen flag. Both changes happen only above KITKAT.
                if (isLand) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                } else {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });

        // The player's back button finishes the activity directly, without the edit-bar and
        // fullscreen checks done in onKeyDown.
        videoPlayer.getBackButton().setOnClickListener(v -> finish());

        // Clicking the start button after setup makes playback begin as soon as the detail
        // arrives. This also fires onPlayStateChanged, which drives the coin timer.
        videoPlayer.getStartButton().performClick();

    }

    private void showActiveArticles(List<NormalNewsBean.ActiveAiticle> activeAiticles) {
        // A null or empty list only hides the related-article area; newsList keeps its current
        // rows.
        if (activeAiticles != null && activeAiticles.size() > 0) {
            extendLayout.setVisibility(View.VISIBLE);

            // Both style values are parsed once per call and copied onto every article of type "1"
            // or "5".
            int commonStyle = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
            int videoStyle = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
            for (int i = 0; i < activeAiticles.size(); i++) {
                if ("1".equalsIgnoreCase(activeAiticles.get(i).getType())
                        || "5".equalsIgnoreCase(activeAiticles.get(i).getType())) {
                    activeAiticles.get(i).setCommonStyle(commonStyle);
                    activeAiticles.get(i).setVideoStyle(videoStyle);
                }
            }


            List<GlobalNewsBean> finalList = new ArrayList<>();
            for (int i = 0; i < activeAiticles.size(); i++) {
                NormalNewsBean.ActiveAiticle aiticle = activeAiticles.get(i);

                // hasImage starts from whether the logo is a valid URL. Type "1" with flag 1
                // replaces it with the image count, and type "2" replaces it only when at least
                // one image exists.
                boolean hasImage = StringUtils.isValidUrl(aiticle.getLogo());
                String cType = "";
                int cStyle = 0;
                String imageUrl1 = "";
                String imageUrl2 = "";
                String imageUrl3 = "";

                // Article types map to row types as they stand: "1" to "1", "2" to "2", "3" to
                // "9", "4" to "8", "5" to "3" with style 1, "8" to "5", and "101" to "10". Any
                // other type keeps an empty row type and style 0.
                switch (aiticle.getType()) {
                    case "1":
                        // Flag 1 takes up to three image URLs and uses style 4. Example: two
                        // images fill imageUrl1 and imageUrl2, leave imageUrl3 empty and set
                        // hasImage. Zero images give hasImage false. Flag 2 uses style 3, and flag
                        // 0 or any other value uses commonStyle.
                        switch (aiticle.getPluralPicsFlag()) {
                            case 0:
                                cStyle = aiticle.getCommonStyle();
                                break;
                            case 1:
                                if (aiticle.getImagess().size() == 1) {
                                    hasImage = true;
                                    imageUrl1 = aiticle.getImagess().get(0)
                                            .getImageUrlString();
                                } else if (aiticle.getImagess().size() == 2) {
                                    hasImage = true;
                                    imageUrl1 = aiticle.getImagess().get(0)
                                            .getImageUrlString();
                                    imageUrl2 = aiticle.getImagess().get(1)
                                            .getImageUrlString();
                                } else if (aiticle.getImagess().size() >= 3) {
                                    hasImage = true;
                                    imageUrl1 = aiticle.getImagess().get(0)
                                            .getImageUrlString();
                                    imageUrl2 = aiticle.getImagess().get(1)
                                            .getImageUrlString();
                                    imageUrl3 = aiticle.getImagess().get(2)
                                            .getImageUrlString();
                                } else {
                                    hasImage = false;
                                }
                                cStyle = 4;
                                break;
                            case 2:
                                cStyle = 3;
                                break;
                            default:
                                cStyle = aiticle.getCommonStyle();
                                break;
                        }
                        cType = "1";
                        break;
                    case "2":
                        cType = "2";

                        if (aiticle.getImagess().size() == 1) {
                            hasImage = true;
                            imageUrl1 = aiticle.getImagess().get(0)
                                    .getImageUrlString();
                        } else if (aiticle.getImagess().size() == 2) {
                            hasImage = true;
                            imageUrl1 = aiticle.getImagess().get(0)
                                    .getImageUrlString();
                            imageUrl2 = aiticle.getImagess().get(1)
                                    .getImageUrlString();
                        } else if (aiticle.getImagess().size() >= 3) {
                            hasImage = true;
                            imageUrl1 = aiticle.getImagess().get(0)
                                    .getImageUrlString();
                            imageUrl2 = aiticle.getImagess().get(1)
                                    .getImageUrlString();
                            imageUrl3 = aiticle.getImagess().get(2)
                                    .getImageUrlString();
                        }
                        break;
                    case "3":
                        cType = "9";
                        break;
                    case "4":
                        cType = "8";
                        break;
                    case "5":
                        cType = "3";
                        cStyle = 1;
                        break;
                    case "8":
                        cType = "5";
                        // The article's own ID is replaced by its room id, so the bean below
                        // carries the room id.
                        aiticle.setID(aiticle.getRoomId());
                        break;
                    case "101":
                        cType = "10";
                        break;
                    default:
                        break;
                }

                // An empty hit count becomes 0; any other value is parsed as an integer.
                GlobalNewsBean bean = new GlobalNewsBean(aiticle.getTitle(),
                        aiticle.getID(),
                        aiticle.getRedirectURL(),
                        aiticle.getLogo(),
                        cStyle,
                        aiticle.getPublishDate(),
                        cType,
                        StringUtils.isEmpty(aiticle.getHitCount()) ? 0 : Integer.parseInt(aiticle.getHitCount()),
                        "",
                        aiticle.getCatalogID(),
                        hasImage,
                        imageUrl1,
                        imageUrl2,
                        imageUrl3,
                        aiticle.getLivetype(), aiticle.getCommentCount());
                finalList.add(bean);
            }

            // The list is cleared and refilled in place rather than replaced, because the adapter
            // holds this exact list instance.
            newsList.clear();
            newsList.addAll(finalList);

            // The wrapper is notified, not the inner adapter, so positions stay shifted by the
            // header.
            adapterWrapper.notifyDataSetChanged();
        } else {
            extendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentCoinReward(CoinBean coinBean) {
        Toasty.normal(this, "成功评论，获得" + coinBean.getCoin() + "金币！").show();
    }

    @Override
    public void onCoinGained(CoinBean coinBean) {
        // After showing the gained coins, a timer that has already completed is pinned back to
        // zero and enjoined.
        coinTimeView.showCoin("" + coinBean.getCoin(), 3);
        // 无论有没又被重启，如果之前达到过时长，则始终金币为0
        if (coinTimeout) {
            coinTimeView.setEnjoin(true);
            coinTimeView.setProgress(0);
        }
    }

    @Override
    public void onCoinStopped(String msg) {
        // Stops the timer and enjoins it, so it shows no further accrual.
        coinTimeView.stop();
        coinTimeView.setEnjoin(true);
    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoadingDialog() {
        // Closes the loading dialog and re-enables the collect action.
        loadingDialog.dismiss();
        isRequestIdle = true;
    }

    /**
     * The scroll listener reads these two counters through static accessors.
     */
    public static int getCurrentPage(VideoNewsActivity activity) {
        return activity.currentPage;
    }

    /**
     * Returns the activity's totalPages field, which is 0 by default.
     */
    public static int getTotalPages(VideoNewsActivity activity) {
        return activity.totalPages;
    }
}
