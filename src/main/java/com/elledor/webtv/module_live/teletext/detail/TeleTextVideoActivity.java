/*
 * Shows the detail page of one teletext live item: it loads the item by id, then builds either a
 * video player (type "1") or a cover image, an ad banner, a praise counter and a tabbed ViewPager
 * of content fragments. initData creates the presenter, reads the id from the intent, wires the
 * listeners and asks the presenter for the detail; the presenter answers through the
 * TeleTextView callbacks, mainly renderTeleText. Most state lives in public fields that renderTeleText
 * fills and later listeners read, so share, send, praise and expand actions depend on teleTextBean
 * already being set. Items with status "6" show a foreshow panel whose reminder toggle either
 * calls follow/unfollow on the presenter or keeps a local id list and push tag when the user is
 * not logged in. Lifecycle callbacks pause, resume and release the video player and stop any audio
 * playing through MediaListManager.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.service.ActivitiesService;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.push.PushTools;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.elledor.webtv.module_live.common.TeleTextInterface;
import com.elledor.webtv.module_live.teletext.chatroom.TeleTextCommentFragment;
import com.elledor.webtv.module_live.teletext.content.TeleTextLiveFragment;
import com.elledor.webtv.module_live.teletext.link.TeleTextLinkFragment;
import com.elledor.webtv.module_live.teletext.newchatroom.NewTeleTextCommentFragment;
import com.elledor.webtv.module_live.teletext.summary.TeleTextSummaryFragment;
import com.elledor.webtv.module_live.utils.MediaListManager;
import com.elledor.webtv.module_live.utils.heartLayout.PeriscopeLayout;
import com.ixnevex.cloud.webtv.yunshang.utils.NotchSizeUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Routed at "/live/teletextVideo"; the caller must put the item id in the "id" intent extra, which
 * initData reads before any request is made.
 */
@Route(path = "/live/teletextVideo")
public class TeleTextVideoActivity extends BaseActivity implements TeleTextContract.TeleTextView, BaseActivity.InputListener {
    @BindView(R2.id.rl_index)
    public RelativeLayout indexLayout;
    @BindView(R2.id.iv_index_view)
    public ImageView indexView;
    @BindView(R2.id.iv_cover)
    public ImageView cover;
    @BindView(R2.id.rl_text)
    public RelativeLayout textLayout;
    @BindView(R2.id.editbar)
    public EditBar editbar;
    @BindView(R2.id.tv_praise_num)
    public TextView praiseNum;
    @BindView(R2.id.iv_share)
    public ImageView shareBtn;
    @BindView(R2.id.teletext_vp)
    public ViewPager teletextVp;
    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R2.id.adv_layout)
    public RelativeLayout advLayout;
    @BindView(R2.id.adv_cover)
    public ImageView advCover;
    @BindView(R2.id.adv_close)
    public ImageView advClose;
    @BindView(R2.id.video_player)
    public QYVideoPlayer videoPlayer;
    @BindView(R2.id.rl_heart)
    public RelativeLayout heartView;
    @BindView(R2.id.periscope)
    public PeriscopeLayout heartLayout;
    @BindView(R2.id.member_send_good)
    public TextView memberSendGood;
    @BindView(R2.id.iv_expand_collapse)
    public ImageView expandCollapse;
    @BindView(R2.id.tv_video_tips)
    public TextView videoTips;
    @BindView(R2.id.rl_foreshow)
    public RelativeLayout foreshowLayout;
    @BindView(R2.id.tv_tips)
    public TextView tips;
    @BindView(R2.id.tv_foreshow_title)
    public TextView foreshowTitle;
    @BindView(R2.id.iv_foreshow_cover)
    public ImageView foreshowCover;
    @BindView(R2.id.tv_foreshow_time)
    public TextView foreshowTime;
    @BindView(R2.id.tv_foreshow_tip)
    public TextView foreshowTip;
    @BindView(R2.id.tb_foreshow_tip)
    public ToggleButton foreshowTipBtn;
    @BindView(R2.id.rl_image)
    public RelativeLayout imageLayout;
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;

    /**
     * Filled by ARouter.inject in onCreate; renderTeleText uses it to build the vote and survey tabs,
     * so injection must run before the detail arrives.
     */
    @Autowired(name = "/act/service")
    public ActivitiesService activitiesService;

    /**
     * Set in renderTeleText from whether the chat room id is non-empty; the page listener reads it to
     * decide when to close the comment input.
     */
    public boolean hasChatRoom;
    /**
     * Tracks whether the video or text area is shown; the expand/collapse button flips it after
     * each tap, and tapping videoTips forces it back to true.
     */
    public boolean expanded = true;
    /**
     * Guards onSendClick so a second tap is ignored while the login check for the first is still
     * pending; onLogin sets it back to true.
     */
    public boolean commentEnabled = true;
    public TeleTextPresenter presenter;
    public Animation closeAnim;
    public String teleTextId;
    public TeleTextBean teleTextBean;
    public List<Fragment> fragments;
    public List<String> tabTitles;
    /**
     * Computed once in onCreate; when true the translucent status flag is skipped, indexView is
     * never toggled on collapse, and fullscreen changes leave the system UI alone.
     */
    public boolean notchScreen;
    public TeleTextLinkFragment linkFragment;
    /**
     * Holds either TeleTextCommentFragment or NewTeleTextCommentFragment, chosen by the chat room
     * type; the send handler finds it in fragments by identity to switch to its tab.
     */
    public TeleTextInterface.TeleTextComment commentFragment;
    /**
     * Started by renderTeleText for logged-in video items and cancelled in onDestroy so onFinish
     * cannot request a coin reward after the activity is gone.
     */
    public CountDownTimer loginTimer;
    /**
     * Sources handed to the player's stream list; cleared at the start of each video setup in
     * renderTeleText so a reload does not duplicate entries.
     */
    public List<TeleTextBean.MutiAdressList> streamAddresses = new ArrayList<>();
    /**
     * Stream entries that carry a non-empty playback URL, collected when the item has status "7";
     * also cleared on each renderTeleText.
     */
    public List<TeleTextBean.MutiAdressList> playbackAddresses = new ArrayList<>();
    /**
     * Starts true so the reminder toggle's listener does nothing; renderTeleText sets it false only
     * after the foreshow panel has set the toggle's initial checked state, so that programmatic
     * setChecked is not treated as a user request.
     */
    public boolean tipEnabled = true;

    /**
     * Creates the tab title and fragment lists that renderTeleText fills, so it must run before any
     * detail arrives.
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        // Registers this activity as the base class input listener, which is how hideEditBar gets
        // called.
        setInputListener(this);
        loadMask.setStatus(LoadingLayout.Loading);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Wraps the app name in Chinese quotes, e.g. an app named "TV" gives “TV”为您直播.
        tips.setText("“" + getString(R.string.app_name) + "”为您直播");
        // 广告关闭动画
        closeAnim = AnimationUtils.loadAnimation(this, R.anim.adv_close);
    }

    /**
     * Attaches every click, page and toggle listener; initData calls it after initViews and before
     * the first request, so handlers exist by the time data arrives but most still assume
     * teleTextBean has been set.
     */
    private void initListeners() {
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {

            @Override
            public void onShareClick() {
                // Storage permission is requested with request code 1 before the share board
                // opens; on denial a tips dialog is shown instead.
                MPermissionUtils.requestPermissions(TeleTextVideoActivity.this,
                        1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // teleTextBean is null until renderTeleText runs, so sharing before
                                // the detail loads only shows a please-wait message.
                                if (teleTextBean != null) {
                                    // 分享
                                    new MShareBoard(TeleTextVideoActivity.this, teleTextBean.getId() + "",
                                            teleTextBean.getTitle(), teleTextBean.getCoverPic(),
                                            teleTextBean.getDigest(), CommonUtils.getInstance().getShareUrl(), 6).show();
                                } else {
                                    Toasty.normal(TeleTextVideoActivity.this, "请加载完成后再分享！").show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(TeleTextVideoActivity.this);
                            }
                        });

            }

            @Override
            public void onSendClick() {
                // Clearing the flag before the async login check makes repeat taps fall through to
                // just hiding the keyboard.
                if (commentEnabled) {
                    commentEnabled = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginResult(boolean isLogin) {
                            if (isLogin) {
                                // Empty content is rejected with a message; non-empty content is
                                // sent through the comment fragment and the edit bar is cleared.
                                String content = editbar.getContent();
                                if (!StringUtils.isEmpty(content)) {
                                    // 跳转至互动
                                    for (int i = 0; i < fragments.size(); i++) {
                                        if (fragments.get(i) == commentFragment) {
                                            if (i != teletextVp.getCurrentItem()) {
                                                teletextVp.setCurrentItem(i, true);
                                            }
                                            break;
                                        }
                                    }
                                    commentFragment.sendComment(content);
                                    editbar.clearContent();
                                } else {
                                    Toasty.normal(TeleTextVideoActivity.this, "内容不能为空！").show();
                                }
                                // Restored in both the empty and non-empty cases so the user can
                                // try again after a blank send.
                                commentEnabled = true;
                            } else {
                                Toasty.normal(TeleTextVideoActivity.this, "尚未登录或登录已失效！").show();
                                // Not logged in: after the message the login screen is opened and
                                // sending is re-enabled for when the user returns.
                                RouterManager.navigateToLoginDelayed(TeleTextVideoActivity.this, 0);
                                commentEnabled = true;
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            commentEnabled = true;
                        }
                    });

                }
                // Runs on every tap, including ignored ones, so the keyboard always closes.
                editbar.hideSoftInput(TeleTextVideoActivity.this);
            }
        });
        // 广告关闭监听
        advClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is hidden only in onAnimationEnd, so it stays visible while the close
                // animation plays instead of vanishing at once.
                Animation.AnimationListener listener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        advLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                };
                closeAnim.setAnimationListener(listener);
                advLayout.startAnimation(closeAnim);
            }
        });
        // 分享
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the edit bar's share button; shareBtn is the visible share control
                // when no chat room input is shown.
                MPermissionUtils.requestPermissions(TeleTextVideoActivity.this,
                        1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (teleTextBean != null) {
                                    // 分享
                                    new MShareBoard(TeleTextVideoActivity.this, teleTextBean.getId() + "",
                                            teleTextBean.getTitle(), teleTextBean.getCoverPic(),
                                            teleTextBean.getDigest(), CommonUtils.getInstance().getShareUrl(), 6).show();
                                } else {
                                    Toasty.normal(TeleTextVideoActivity.this, "请加载完成后再分享！").show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(TeleTextVideoActivity.this);
                            }
                        });

            }
        });
        advCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty ad URL opens the "/adv/advDetail" route, with sharing turned
                // off on that page; an empty URL makes the tap do nothing.
                String outUrl = teleTextBean.getAdvUrl();
                if (teleTextBean.getAdvUrl() != null && !StringUtils.isEmpty(outUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", outUrl);
                    bundle.putBoolean("hasShare", false);
                    RouterManager.navigateWithBundle("/adv/advDetail", bundle);
                }
            }
        });
        teletextVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving any page other than the comment page closes the comment input, but only
                // when the item has a chat room.
                if (hasChatRoom && fragments.get(position) != commentFragment) {
                    editbar.resetInput(TeleTextVideoActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        memberSendGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The heart animation plays locally right away, while the presenter sends the
                // praise for the current item id.
                heartLayout.addHeart();
                presenter.sendPraise(teleTextBean.getId() + "");
            }
        });

        // 全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener and the back listener below are set again in renderTeleText for video
                // items, which replaces them on the same buttons.
                videoPlayer.startWindowFullscreen(TeleTextVideoActivity.this, true, true);
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when GSYVideoManager.d returns false; otherwise the tap is
                // consumed there.
                if (!GSYVideoManager.backFromWindowFull(TeleTextVideoActivity.this)) {
                    finish();
                }
            }
        });
        expandCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapse path: for video items the player is hidden and videoTips shown; for
                // other items the text area is hidden and, on non-notch screens, indexView shown.
                if (expanded) {
                    // 关闭展开
                    expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_expand));
                    // getType is compared with equals on the bean value, so teleTextBean must be
                    // loaded before this button is tapped.
                    if (teleTextBean.getType().equals("1")) {
                        // 视频：暂停
                        GSYVideoManager.onPause();
                        videoTips.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.GONE);
                    } else {
                        // On notch screens indexView is never made visible, matching the skipped
                        // translucent status bar in onCreate.
                        if (!notchScreen) {
                            indexView.setVisibility(View.VISIBLE);
                        }
                        textLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Expand path mirrors the collapse path and restores the collapse icon.
                    GSYVideoManager.onResume();
                    if (teleTextBean.getType().equals("1")) {
                        // 视频
                        videoTips.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.VISIBLE);
                        // In LIVE mode playback is started again with startPlayLogic; in other
                        // modes onVideoResume continues the paused video.
                        if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                            videoPlayer.startPlayLogic();
                        } else {
                            videoPlayer.onVideoResume();
                        }
                    } else {
                        if (!notchScreen) {
                            indexView.setVisibility(View.GONE);
                        }
                        textLayout.setVisibility(View.VISIBLE);
                    }
                    expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_collaspe));
                }
                // Flipped last so both branches above read the state from before the tap.
                expanded = !expanded;
            }
        });
        videoTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the hidden-video tip is a shortcut for expanding: it restores the player
                // and icon and sets expanded back to true without toggling.
                expanded = true;
                GSYVideoManager.onResume();
                videoTips.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                    videoPlayer.startPlayLogic();
                } else {
                    videoPlayer.onVideoResume();
                }
                expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_collaspe));
            }
        });


        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reloading asks the presenter for the same detail again; renderTeleText then runs
                // anew and rebuilds the fragments list.
                presenter.loadDetail(teleTextId);
            }
        });

        // 监听设置定时提醒
        foreshowTipBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Ignored until renderTeleText's foreshow branch has finished setting the toggle's
                // initial state.
                if (!tipEnabled) {
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginResult(boolean isLogin) {
                            // Logged-in users follow or unfollow on the server through the
                            // presenter; logged-out users get the local list and push tag handling
                            // below.
                            if (isLogin) {
                                // 请求关注接口
                                if (isChecked) {

                                    presenter.follow(teleTextId);
                                } else {
                                    presenter.unfollow(teleTextId);
                                }
                            } else {
                                if (isChecked) {
                                    // 本地存储关注
                                    String tags = "Scene_" + CommonUtils.getInstance().getSiteId() + "_" + teleTextId;
                                    ArrayList<Integer> teleTextTips = (ArrayList<Integer>) Hawk.get("scene_list");
                                    if (teleTextTips == null) {
                                        teleTextTips = new ArrayList<>();
                                    }
                                    // The local "scene_list" stores ids as Integers, so teleTextId
                                    // must be numeric or parseInt throws.
                                    teleTextTips.add(Integer.parseInt(teleTextId));
                                    Hawk.put("scene_list", teleTextTips);
                                    // 添加tag
                                    PushTools.addTag(tags);
                                } else {
                                    // 删除关注
                                    String tags = "Scene_" + CommonUtils.getInstance().getSiteId() + "_" + teleTextId;
                                    ArrayList<Integer> teleTextTips = (ArrayList<Integer>) Hawk.get("scene_list");
                                    if (teleTextTips != null) {
                                        // Matching entries are removed by index, and the updated
                                        // list is written back under "scene_list" only if a list
                                        // was stored before.
                                        for (int i = teleTextTips.size() - 1; i >= 0; i--) {
                                            if (teleTextTips.get(i) == Integer.parseInt(teleTextId)) {
                                                teleTextTips.remove(i);
                                            }
                                        }
                                        Hawk.put("scene_list", teleTextTips);
                                    }
                                    // 删除tag
                                    PushTools.deleteTag(tags);
                                }

                            }
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });

                }
            }
        });
    }

    /**
     * Closes the edit bar's comment layout when the presenter or an input callback asks for it.
     */
    @Override
    public void showTabbar() {
        editbar.resetInput(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_teletext_video;
    }

    @Override
    public void initData() {
        // The presenter must exist before initListeners, since several handlers call it, and
        // teleTextId must be read before the first request.
        presenter = new TeleTextPresenter(this);
        Intent intent = getIntent();
        teleTextId = intent.getStringExtra("id");
        initViews();
        initListeners();
        // Detail and related data are requested one after the other; only the detail response
        // drives the layout built in renderTeleText.
        presenter.loadDetail(teleTextId);
    }

    @Override
    public void showToast(String message) {
        Toasty.normal(this, message).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Notch detection runs after super.onCreate and before the window flag, because the
        // translucent status bar is only applied on non-notch devices above KitKat.
        notchScreen = NotchSizeUtil.hasNotchInScene(this);
        if (!notchScreen && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Injection fills activitiesService, which renderTeleText later needs for the vote and survey
        // tabs.
        ARouter.getInstance().inject(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open comment input when the edit bar reports type 1, then lets
        // GSYVideoManager.d consume it; only otherwise does the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editbar.getType() == 1) {
                editbar.resetInput(this);
                return true;
            }
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "图文直播详情");
        MobclickAgent.onPageEnd("图文直播详情");
        MobclickAgent.onPause(this);


        // 暂停视频
        if (videoPlayer != null) {
            // Pausing here pairs with onResume, which restarts or resumes depending on play mode.
            videoPlayer.onVideoPause();
        }
        ActionLogUtils.getInstance().onPageEnd(this, "teletextDetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "图文直播详情");
        MobclickAgent.onPageStart("图文直播详情");
        MobclickAgent.onResume(this);
        if (videoPlayer != null) {
            // LIVE mode restarts playback with startPlayLogic; other modes resume with
            // onVideoResume, the same rule the expand button uses.
            if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                videoPlayer.startPlayLogic();
            } else {
                videoPlayer.onVideoResume();
            }
        }
        ActionLogUtils.getInstance().onPageStart(this, "teletextDetail");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and the login timer cancelled so neither outlives the activity.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (loginTimer != null) {
            loginTimer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 页面停止则停止播放
        MediaListManager manager = MediaListManager.getInstance();
        if (manager.getPlayingView() != null) {
            manager.getPlayingView().reset();
            manager.getPlayingView().setContent(manager.getPlayingBean().getAudioDuration());
        }
        if (manager.isPlaying()) {
            manager.stop();
            manager.getPlayingView().reset();
            manager.getPlayingView().setContent(manager.getPlayingBean().getAudioDuration());
        }
    }

    @Override
    public void setPraiseNum(String heart) {
        // The count is parsed as a double and truncated to an int, e.g. "12.0" shows as 12 and
        // "7.9" as 7.
        Double count = Double.parseDouble(heart);
        praiseNum.setText(count.intValue() + "");
    }

    @Override
    public void showContent(String msg) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    @Override
    public void onNotice(String info) {

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void renderTeleText(final TeleTextBean data) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        // Stores the bean first because every later step and many listeners read it; from here the
        // layout is chosen by status, then by type.
        teleTextBean = data;
        // Status "6" shows only the foreshow panel with start time, title and cover, and skips the
        // video and cover-image setup entirely.
        if ("6".equals(teleTextBean.getStatus())) {
            // 显示预展
            foreshowLayout.setVisibility(View.VISIBLE);
            indexLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            foreshowTime.setText("直播将于" + DateUtils.formatDate(teleTextBean.getStarttime()));
            foreshowTitle.setText(teleTextBean.getTitle());
            Glide.with(this)
                    .load(teleTextBean.getCoverPic())
                    .apply(new RequestOptions().error(R.drawable.icon_live_no_img).placeholder(R.drawable.icon_live_no_img))
                    .into(foreshowCover);
            // 关注状态
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginResult(boolean isLogin) {
                    tipEnabled = true;
                    if (isLogin) {
                        // For logged-in users the server's isFollow value of 1 sets the toggle on;
                        // any other value sets it off.
                        if (teleTextBean.getIsFollow() == 1) {
                            foreshowTipBtn.setChecked(true);
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    } else {
                        // Logged-out users are checked against the locally stored "scene_list" of
                        // ids saved by the toggle listener.
                        ArrayList<Integer> teleTextTips = (ArrayList<Integer>) Hawk.get("scene_list");
                        if (teleTextTips != null) {
                            for (int i = 0; i < teleTextTips.size(); i++) {
                                if (teleTextTips.get(i) == teleTextBean.getId()) {
                                    foreshowTipBtn.setChecked(true);
                                }
                            }
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    }
                    tipEnabled = false;
                }

                @Override
                public void onError(String msg) {

                }
            });
            // Set after the initial checked state is applied, so only later user changes reach the
            // follow logic.
            tipEnabled = false;
        } else {
            foreshowLayout.setVisibility(View.GONE);

            // Type "1" builds the video player; any other type shows the large cover image in
            // imageLayout.
            if (teleTextBean.getType().equals("1")) {
                indexLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                // 已登录时，1分钟后执行一次
                String loginFlag = CommonUtils.getInstance().getLoginFlag();
                // The timer is created only when the Hawk "login" check passes and the login flag
                // equals "1".
                if (Hawk.contains("login")) {
                    if (loginFlag.equals("1")) {
                        // Counts down 60 seconds with a 1 second interval whose ticks do nothing;
                        // onFinish fires once and asks the presenter for the watch coin using the
                        // Android id.
                        loginTimer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                presenter.requestCoin(teleTextId);
                            }
                        }.start();
                    }
                }
                // Both lists are emptied first so a second renderTeleText, e.g. after a reload, starts
                // from fresh sources.
                streamAddresses.clear();
                playbackAddresses.clear();
                String video = "";
                // Status "7" plays a recorded video in NORMAL mode; all other statuses play a live
                // stream in LIVE mode.
                if ("7".equals(teleTextBean.getStatus())) {
                    videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
                    // 回看视频
                    if (teleTextBean.getStreamAdress() != null && teleTextBean.getStreamAdress().size() > 0) {
                        for (int i = 0; i < teleTextBean.getStreamAdress().size(); i++) {
                            // Only entries with a non-empty playback URL are kept, each marked
                            // non-main; e.g. three entries with two URLs give two playback
                            // addresses.
                            if (StringUtils.isNotEmpty(teleTextBean.getStreamAdress().get(i).getEncodePlayBackUrl())) {
                                // 视频地址数据
                                teleTextBean.getStreamAdress().get(i).setIsMain(0);
                                playbackAddresses.add(teleTextBean.getStreamAdress().get(i));
                            }
                        }
                        // One address is decoded and played directly with no stream list; two or
                        // more mark the first as main, copy all into streamAddresses and hand them
                        // to the player; zero leaves video empty.
                        if (playbackAddresses.size() >= 1) {
                            if (playbackAddresses.size() == 1) {
                                video = new String(Base64.decode(playbackAddresses.get(0).getEncodePlayBackUrl(), Base64.DEFAULT));
                            } else {
                                // 设置默认主播放源
                                playbackAddresses.get(0).setIsMain(1);
                                streamAddresses.addAll(playbackAddresses);
                                video = new String(Base64.decode(playbackAddresses.get(0).getEncodePlayBackUrl(), Base64.DEFAULT));
                                videoPlayer.setStreamList(this, streamAddresses, true);
                            }
                        }
                    }
                } else {
                    // 设置直播模式
                    videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
                    // 直播
                    if (teleTextBean.getStreamAdress() != null && teleTextBean.getHlsUrl() != null) {
                        streamAddresses.addAll(teleTextBean.getStreamAdress());
                        if (teleTextBean.getIsMultiAdress() == 1) {
                            // 默认播放主视频流的视频地址
                            for (int i = 0; i < streamAddresses.size(); i++) {
                                if (streamAddresses.get(i).getIsMain() == 1) {
                                    video = new String(Base64.decode(streamAddresses.get(i).getEncodeHlsUrl(), Base64.DEFAULT));
                                }
                            }
                            // 设置多路播放源
                            videoPlayer.setStreamList(this, streamAddresses, false);
                        } else {
                            // Single-source live plays the first entry's decoded HLS URL; an empty
                            // list or a decode failure throws and is caught, leaving video empty.
                            try {
                                video = new String(Base64.decode(streamAddresses.get(0).getEncodeHlsUrl(), Base64.DEFAULT));
                            } catch (Exception e) {
                                video = "";
                            }

                        }
                    }

                }

                // 加载封面图
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this)
                        .load(teleTextBean.getCoverPic())
                        .apply(new RequestOptions().error(R.drawable.icon_live_no_img).placeholder(R.drawable.icon_live_no_img))
                        .into(imageView);
                videoPlayer.setThumbImageView(imageView);
                videoPlayer.setRotateViewAuto(false);
                videoPlayer.setLockLand(true);
                // Auto-rotation is off and landscape is locked for fullscreen; controls hide after
                // 5000 ms, and the hit count is passed as the viewer number.
                videoPlayer.setDismissControlTime(5000);
                videoPlayer.setPersonNum(teleTextBean.getHits());

                // A null title is replaced by an empty string; video may itself be empty when no
                // source was found above.
                videoPlayer.setUp(video, false, teleTextBean.getTitle() == null ? "" : teleTextBean.getTitle());
                videoPlayer.setStateListener(new QYVideoPlayer.StateListener() {
                    @Override
                    public void onScreenStateChanged(boolean isFullScreen) {
                        // On non-notch devices above KitKat the decor view's system UI flags are
                        // switched when entering and leaving fullscreen.
                        if (!notchScreen) {
                            if (isFullScreen) {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                                    TeleTextVideoActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                                }
                            } else {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                                    TeleTextVideoActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
                videoPlayer.setPlayerListener(new QYVideoPlayer.PlayerListener() {
                    @Override
                    public void onPlayStateChanged(boolean isPlaying) {
                        if (!isPlaying) {
                            return;
                        }
                        // 视频播放时停止音频
                        MediaListManager manager = MediaListManager.getInstance();
                        if (manager.getPlayingView() != null) {
                            manager.getPlayingView().reset();
                            manager.getPlayingView().setContent(manager.getPlayingBean().getAudioDuration());
                        }
                        if (manager.isPlaying()) {
                            manager.stop();
                            manager.getPlayingView().reset();
                            manager.getPlayingView().setContent(manager.getPlayingBean().getAudioDuration());
                        }
                    }
                });
                // These listeners replace the ones set in initListeners; here back always finishes
                // without first giving GSYVideoManager.d a chance to consume it.
                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPlayer.startWindowFullscreen(TeleTextVideoActivity.this, true, true);
                    }
                });
                videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Clicking the start button in code begins playback as soon as the detail is
                // shown.
                videoPlayer.getStartButton().performClick();

            } else {
                // Non-video items hide the player area and show the cover, falling back to the
                // large default drawable.
                indexLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                // 封面图
                Glide.with(this)
                        .load(teleTextBean.getCoverPic())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default)
                        )
                        .into(cover);
            }
        }

        // 广告部分
        if (StringUtils.isEmpty(teleTextBean.getAdvPic())) {
            advLayout.setVisibility(View.GONE);
        } else {
            advLayout.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(teleTextBean.getAdvPic())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.adv_group_no_img)
                            .error(R.drawable.adv_group_no_img)
                    )
                    .into(advCover);
        }

        // 是否有聊天室
        hasChatRoom = !StringUtils.isEmpty(teleTextBean.getChatroomId());
        // This first choice between edit bar and share button is overridden by the chat room tab
        // block further down, which runs later and sets both views again.
        if (hasChatRoom) {
            // 处理editbar部分(聊天室id)
            editbar.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
            editbar.setCommentEnabled(true);
            editbar.setShareEnabled(true);
        } else {
            editbar.setVisibility(View.GONE);
            shareBtn.setVisibility(View.VISIBLE);
        }

        // An empty love value counts as 0; otherwise it must parse as an int, e.g. "25" shows 25.
        int love = StringUtils.isEmpty(teleTextBean.getLove()) ? 0 : Integer.parseInt(teleTextBean.getLove());

        // 点赞
        praiseNum.setText(love + "");


        // Tabs are added in a fixed order: link, live, interaction, introduction, vote, survey;
        // each title is added together with its fragment so indexes match.
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        if (teleTextBean.getIsLink() == 1) {
            tabTitles.add("链接");
            linkFragment = TeleTextLinkFragment.newInstance(teleTextBean.getLinkUrl());
            fragments.add(linkFragment);
        }
        if (teleTextBean.getIsContent() == 1) {
            tabTitles.add("直播");
            TeleTextLiveFragment teleTextLiveFragment = TeleTextLiveFragment.newInstance(teleTextBean.getId() + "", teleTextBean.getType());
            fragments.add(teleTextLiveFragment);
        }
        // The interaction tab needs both a chat room id and isChatRoom equal to 1; chat room type
        // "0" picks TeleTextCommentFragment, any other type NewTeleTextCommentFragment.
        if (hasChatRoom && teleTextBean.getIsChatRoom() == 1) {
            tabTitles.add("互动");
            if ("0".equals(teleTextBean.getChatRoom().getType())) {
                commentFragment = TeleTextCommentFragment.newInstance(teleTextBean.getChatRoom().getChatRoomId(), teleTextBean.getType());
            } else {
                commentFragment = NewTeleTextCommentFragment.newInstance(teleTextBean.getChatRoom().getChatRoomId(), teleTextBean.getType());
            }
            // The cast works because both comment fragment classes are Fragments that also
            // implement TeleTextComment.
            fragments.add((Fragment) commentFragment);
            shareBtn.setVisibility(View.GONE);
            editbar.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
            editbar.setVisibility(View.GONE);
        }
        if (teleTextBean.getIsDescription() == 1) {
            tabTitles.add("介绍");
            TeleTextSummaryFragment teleTextSummaryFragment = TeleTextSummaryFragment.newInstance(teleTextBean.getDigest());
            fragments.add(teleTextSummaryFragment);
        }
        // Vote and survey tabs are added only for positive activity ids and both come from the
        // injected activitiesService.
        if (teleTextBean.getActId() > 0) {
            tabTitles.add("投票");
            fragments.add(activitiesService.getPlayerListFragment(teleTextBean.getActId(), 0L, 0, 0, 1, 2, true));
        }
        if (teleTextBean.getSurveyActId() > 0) {
            tabTitles.add(teleTextBean.getSurveyActName());
            fragments.add(activitiesService.getTeleVoteFragment(teleTextBean.getSurveyActId(), teleTextBean.getId()));
        }

        // When all four flags are 0 no adapter is set, so vote or survey fragments added above
        // stay unused.
        if (teleTextBean.getIsContent() == 0 && teleTextBean.getIsChatRoom() == 0 && teleTextBean.getIsDescription() == 0 && teleTextBean.getIsLink() == 0) {
            return;
        } else {
            TeleTextPageAdapter adapter = new TeleTextPageAdapter(getSupportFragmentManager(), fragments);
            adapter.setTitles(tabTitles);
            teletextVp.setAdapter(adapter);
            // The offscreen limit equals the page count, so every tab's fragment stays alive while
            // switching tabs.
            teletextVp.setOffscreenPageLimit(fragments.size());
            //与ViewPager关联
            tabLayout.setupWithViewPager(teletextVp);
        }
    }

    @Override
    public void showLoadError(String msg) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void showEmpty(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onCoinReward(CoinBean coinBean) {
        // Reached after the presenter's watch-coin request; the message reports the coin amount
        // from the CoinBean.
        Toasty.normal(this, "观看直播，获得" + coinBean.getCoin() + "金币！").show();
    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {

    }

    @Override
    public void onSceneFollow(String msg, String sceneId) {

    }

    @Override
    public void onFollowSuccess(String msg) {

    }

    @Override
    public void onFollowFailed(String msg) {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null because this activity builds its TeleTextPresenter itself in initData.
        return null;
    }

    @Override
    public void onSceneUnfollow(String msg, String sceneId) {

    }

    @Override
    public void setListener() {

    }
}
