/*
 * Shows a teletext live scene for the sceneId that ARouter injects. initData creates a
 * TeleTextPresenter, prepares the views, then asks the presenter for the scene detail and the
 * viewing coin reward. The presenter answers through the TeleTextView callbacks. renderTeleText
 * stores the bean in teleText, picks the preview or cover header, wires the collapsing toolbar and
 * builds the tab pages for the ViewPager. Listeners set in bindListeners read teleText and
 * commentFragment, so sharing, praising and sending comments depend on render having run. Follow
 * state goes to the presenter for logged-in users, and otherwise to a locally stored "scene_list"
 * plus push tags.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.module_home.utils.AndroidBug5497Workaround;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.push.PushTools;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.commonlib.utils.view.video.player.SimpleGSYVideoPlayer;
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
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文直播详情
 */
@Route(path = "/live/teletextDetail")
public class TeleTextActivity extends BaseActivity implements TeleTextContract.TeleTextView, BaseActivity.InputListener {
    /**
     * These views are injected by ButterKnife from the R2 ids of the layout returned by
     * getLayoutId.
     */
    @BindView(R2.id.menu_recycler_view)
    public RecyclerView menuRecyclerView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.appbar)
    public AppBarLayout appBar;
    @BindView(R2.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.share_btn)
    public ImageView shareBtn;
    @BindView(R2.id.editbar)
    public EditBar editbar;
    @BindView(R2.id.image_layout)
    public RelativeLayout imageLayout;
    @BindView(R2.id.cover)
    public ImageView cover;
    @BindView(R2.id.videoLayout)
    public RelativeLayout videoLayout;
    @BindView(R2.id.video)
    public SimpleGSYVideoPlayer videoPlayer;
    @BindView(R2.id.foreshowCover)
    public ImageView foreshowCover;
    @BindView(R2.id.foreshowTitle)
    public TextView foreshowTitle;
    @BindView(R2.id.foreshowTime)
    public TextView foreshowTime;
    @BindView(R2.id.foreshowTip)
    public TextView foreshowTip;
    @BindView(R2.id.tips)
    public TextView tips;
    @BindView(R2.id.foreshowTipBtn)
    public ToggleButton foreshowTipBtn;
    @BindView(R2.id.foreshowLayout)
    public RelativeLayout foreshowLayout;
    @BindView(R2.id.advLayout)
    public RelativeLayout advLayout;
    @BindView(R2.id.advCover)
    public ImageView advCover;
    @BindView(R2.id.advClose)
    public ImageView advClose;
    @BindView(R2.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R2.id.praiseNum)
    public TextView praiseNum;
    @BindView(R2.id.personNum)
    public TextView personNum;
    @BindView(R2.id.heartView)
    public RelativeLayout heartView;
    @BindView(R2.id.heartLayout)
    public PeriscopeLayout heartLayout;
    @BindView(R2.id.memberSendGood)
    public TextView memberSendGood;
    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R2.id.teletextVp)
    public ViewPager teletextVp;
    /**
     * Filled by ARouter from the "id" extra. It goes to the presenter as a string. The guest
     * follow path also parses it with Integer.parseInt, so it must be numeric there.
     */
    @Autowired(name = "id")
    public String sceneId;
    /**
     * Tab titles handed to TeleTextPageAdapter. renderTeleText replaces this list with a new one
     * on each render.
     */
    public List<String> tabTitles;
    /**
     * Pages for the ViewPager. This list is created once in initViews and only appended to
     * afterwards. onSendClick searches it by identity to find the comment page.
     */
    public List<Fragment> fragments;
    public TeleTextPageAdapter pageAdapter;
    public TeleTextLiveFragment liveFragment;
    public TeleTextLinkFragment linkFragment;
    /**
     * Typed by the interface so it can hold either chat room fragment. It stays null when no chat
     * tab is built, and onSendClick then reports failure.
     */
    public TeleTextInterface.TeleTextComment commentFragment;
    public TeleTextPresenter presenter;
    public TeleTextBean teleText;
    /**
     * Starts true and is set false only when renderTeleText sees status "6". The follow toggle
     * does nothing unless this is false.
     */
    public boolean liveStarted = true;
    public Animation advAnim;

    /**
     * Null until the first AppBarLayout offset callback, so that first callback always applies one
     * of the three states.
     */
    public CollapsingToolbarLayoutState toolbarState;
    /**
     * True when the bean has a non-empty chatroom id. onPageSelected and the toolbar buttons
     * depend on it.
     */
    public boolean hasChatRoom;
    /**
     * Praise count parsed from the bean's love string. It is 0 when that string is empty.
     */
    public int loveCount;
    /**
     * Guards against overlapping sends while the asynchronous login check runs. Each completed
     * path sets it back to true.
     */
    public boolean canSendComment = true;

    /**
     * One-time view setup called from initData before any data arrives, so the lists and toolbar
     * exist when callbacks touch them.
     */
    private void initViews() {
        setInputListener(this);
        // 为activity界面设置监听器
        AndroidBug5497Workaround.assistView(findViewById(android.R.id.content));

        // The lists must exist before renderTeleText appends pages to fragments.
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        // 加载提示
        tips.setText("“" + getString(R.string.app_name) + "”为您直播");

        // 初始化动画
        advAnim = AnimationUtils.loadAnimation(this, R.anim.adv_close);

        // The toolbar title is cleared before it becomes the support action bar. From then on,
        // titles are set on the collapsing layout by the offset listener.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarLayout.setFocusable(false);
    }

    /**
     * Layout whose ids the R2 bindings above refer to.
     */
    @Override
    public int getLayoutId() {
        return R.layout.live_activity_teletext_detail;
    }

    /**
     * The order matters. The presenter must exist before the loads, and initViews must run before
     * results can arrive and touch the views.
     */
    @Override
    public void initData() {
        presenter = new TeleTextPresenter(this);
        // 初始化控件
        initViews();
        // The detail result arrives in renderTeleText, showEmpty, showContent or showLoadError.
        // The coin request answers through onCoinReward.
        presenter.loadDetail(sceneId);
        presenter.requestCoin(sceneId);
    }

    /**
     * Wires the edit bar, preview toggle, ad close, share, pager and praise actions. Most handlers
     * read fields that are set only by renderTeleText.
     */
    @Override
    public void setListener() {
        // 工具条添加监听器
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {

            // Requests storage permission with request code 1 before sharing. Until the bean is
            // loaded, the user only gets a wait message instead of a share board.
            @Override
            public void onShareClick() {
                // 权限申请，选择分享平台
                MPermissionUtils.requestPermissions(TeleTextActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (teleText != null) {
                                    // The share board gets the scene id as a string, the title,
                                    // cover and digest, the common share URL and the constant 6.
                                    MShareBoard mShareBoard = new MShareBoard(TeleTextActivity.this,
                                            teleText.getId() + "", teleText.getTitle(), teleText.getCoverPic(), teleText.getDigest(),
                                            CommonUtils.getInstance().getShareUrl(), 6);
                                    mShareBoard.show();
                                } else {
                                    Toasty.normal(TeleTextActivity.this, "请加载完成后再分享！").show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(TeleTextActivity.this);
                            }
                        });
            }

            // canSendComment is cleared before the asynchronous login check. Taps made while a
            // check is pending are therefore ignored, and each finished branch resets the flag.
            @Override
            public void onSendClick() {
                if (canSendComment) {
                    canSendComment = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginResult(boolean status) {
                            if (status) {
                                // 评论内容
                                String content = editbar.getContent();

                                // 发表评论
                                if (StringUtils.isEmpty(content)) {
                                    Toasty.normal(TeleTextActivity.this, "内容不能为空！").show();
                                    canSendComment = true;
                                } else {
                                    if (commentFragment != null) {
                                        // Finds the comment page's index by identity and switches
                                        // the pager to it, so the sent comment is on screen. For
                                        // example, with pages link, live and chat, the index found
                                        // is 2.
                                        for (int i = 0; i < fragments.size(); i++) {
                                            if (fragments.get(i) == commentFragment) {
                                                if (i != teletextVp.getCurrentItem()) {
                                                    teletextVp.setCurrentItem(i, true);
                                                }
                                                break;
                                            }
                                        }
                                        // The comment is handed to whichever chat fragment was
                                        // built. The input is cleared only after that handoff.
                                        commentFragment.sendComment(content);
                                        editbar.clearContent();
                                        canSendComment = true;
                                    } else {
                                        Toasty.normal(TeleTextActivity.this, "发送失败！").show();
                                    }
                                }
                            } else {
                                Toasty.normal(TeleTextActivity.this, "尚未登录或登录已失效！").show();
                                // A guest is sent to the login route with a delay argument of 0.
                                // The flag is reset so the user can try again after logging in.
                                RouterManager.navigateToLoginDelayed(TeleTextActivity.this, 0);
                                canSendComment = true;
                            }
                        }

                        @Override
                        public void onError(String error) {
                            canSendComment = true;
                        }
                    });
                }

                // Runs on every tap, including taps ignored by the canSendComment guard.
                editbar.hideSoftInput(TeleTextActivity.this);
            }
        });

        // 预告页面
        foreshowTipBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Only acts while the scene is in the preview state, which renderTeleText marks by
                // setting liveStarted to false.
                if (!liveStarted) {
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginResult(boolean status) {
                            if (status) {
                                // Logged-in users follow or unfollow through the presenter.
                                // Results come back in onFollowSuccess, onFollowFailed,
                                // onSceneFollow and onSceneUnfollow.
                                if (isChecked) {
                                    presenter.follow(sceneId);
                                } else {
                                    presenter.unfollow(sceneId);
                                }
                            } else {
                                if (isChecked) {
                                    // The push tag joins the site id and scene id. For example,
                                    // site 12 and scene 345 give "Scene_12_345".
                                    String tag = "Scene_" + CommonUtils.getInstance().getSiteId() + "_" + sceneId;
                                    //关注直播通知
                                    ArrayList<Integer> scenes = Hawk.get("scene_list");
                                    if (scenes == null) {
                                        scenes = new ArrayList<>();
                                    }
                                    // The id is appended without checking for an existing entry,
                                    // so repeated follows store duplicates.
                                    scenes.add(Integer.parseInt(sceneId));
                                    Hawk.put("scene_list", scenes);
                                    PushTools.addTag(tag);
                                } else {
                                    String tag = "Scene_" + CommonUtils.getInstance().getSiteId() + "_" + sceneId;
                                    //取消关注直播通知
                                    ArrayList<Integer> scenes = Hawk.get("scene_list");
                                    if (scenes != null) {
                                        // Scans the stored list for entries equal to the parsed
                                        // scene id and removes them. The list is written back only
                                        // if it existed.
                                        for (int i = scenes.size() - 1; i >= 0; i--) {
                                            if (scenes.get(i) == Integer.parseInt(sceneId)) {
                                                scenes.remove(i);
                                            }
                                        }
                                        Hawk.put("scene_list", scenes);
                                    }
                                    // The push tag is deleted whether or not a stored list was
                                    // found.
                                    PushTools.deleteTag(tag);
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                }
            }
        });

        // 关闭广告
        advClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad layout is hidden only when the close animation ends, so the animation
                // plays on a view that is still visible.
                Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        advLayout.setVisibility(View.GONE);
                    }
                };
                // The listener is set on the shared advAnim each time before starting it, so the
                // latest close always hides advLayout.
                advAnim.setAnimationListener(mAnimationListener);
                advLayout.startAnimation(advAnim);
            }
        });

        // 加载分享
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 权限申请，选择分享平台
                MPermissionUtils.requestPermissions(TeleTextActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (teleText != null) {
                                    MShareBoard mShareBoard = new MShareBoard(TeleTextActivity.this,
                                            teleText.getId() + "", teleText.getTitle(), teleText.getCoverPic(), teleText.getDigest(),
                                            CommonUtils.getInstance().getShareUrl(), 6);
                                    mShareBoard.show();
                                } else {
                                    Toasty.normal(TeleTextActivity.this, "请加载完成后再分享！").show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(TeleTextActivity.this);
                            }
                        });
            }
        });

        // 广告点击
        advCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teleText.getAdvUrl();
                teleText.getAdvUrl();
            }
        });

        teletextVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // With a chat room, selecting any page other than the comment page returns the
                // edit bar to normal mode.
                if (hasChatRoom && fragments.get(i) != commentFragment) {
                    editbar.resetInput(TeleTextActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The heart animation plays locally before the praise request is sent. The request uses
        // teleText's id, so the bean must already be rendered.
        memberSendGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                heartLayout.addHeart();
                presenter.sendPraise(teleText.getId() + "");
            }
        });
    }

    /**
     * Forwards results to UMShareAPI so share platform screens can complete their callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set in onCreate from NotchSizeUtil.
     */
    public boolean hasNotch;

    /**
     * On API 23 and above, the status bar is made transparent and the layout is drawn fullscreen
     * and stable, so the header image sits under the status bar. Older versions fall back to a
     * translucent status bar flag.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasNotch = NotchSizeUtil.hasNotchInScene(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // 全透明实现
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));//设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Left empty, so the base class's ImmersionBar hook adds nothing here.
     */
    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // GSYVideoManager.o is called after the base teardown.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Back is handled in steps. If the edit bar's type is 1, it returns to normal mode and the key
     * is consumed. Otherwise, if GSYVideoManager.d returns true, the key is consumed. If neither
     * applies, the activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editbar.getType() == 1) {
                editbar.resetInput(this);
                return true;
            }

            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Analytics calls are paired with onResume under the same page names, so each visible span is
     * ended here.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("图文直播详情");
        MobclickAgent.onPause(this);
        ActionLogUtils.getInstance().onPageEnd(this, "teletextDetail");
    }

    /**
     * Starts the page tracking that onPause ends, using "图文直播详情" for MobclickAgent and
     * "teletextDetail" for ActionLogUtils.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("图文直播详情");
        MobclickAgent.onResume(this);
        ActionLogUtils.getInstance().onPageStart(this, "teletextDetail");
    }

    /**
     * When the screen stops, the shared audio view is reset to show the current clip's duration.
     * Playback is stopped if it is running, and the view is reset again afterwards.
     */
    @Override
    public void onStop() {
        super.onStop();
        MediaListManager mediaListManager = MediaListManager.getInstance();
        if (mediaListManager.getPlayingView() != null) {
            mediaListManager.getPlayingView().reset();
            mediaListManager.getPlayingView().setContent(mediaListManager.getPlayingBean().getAudioDuration());
        }
        if (mediaListManager.isPlaying()) {
            mediaListManager.stop();
            mediaListManager.getPlayingView().reset();
            mediaListManager.getPlayingView().setContent(mediaListManager.getPlayingBean().getAudioDuration());
        }
    }

    /**
     * 设置工具条的列表模式
     */
    @Override
    public void showTabbar() {
        // Called from outside the activity to return the edit bar to normal mode.
        editbar.resetInput(this);
    }

    /**
     * 关注成功
     *
     * @param msg 成功消息
     */
    @Override
    public void onFollowSuccess(String msg) {
        // A CompoundButton only notifies its listener when the checked state really changes.
        // Setting a value the toggle already holds therefore triggers no new request.
        Toasty.normal(this, msg).show();
        foreshowTipBtn.setChecked(true);
    }

    /**
     * 关注失败
     *
     * @param msg 失败消息
     */
    @Override
    public void onFollowFailed(String msg) {
        // Sets the toggle back to unchecked after a failed follow.
        Toasty.normal(this, msg).show();
        foreshowTipBtn.setChecked(false);
    }

    /**
     * 取消关注成功
     *
     * @param msg 成功消息
     */
    @Override
    public void onSceneUnfollow(String msg, String sceneId) {
        // The unbound tag uses the same site and scene format as the one bound in onSceneFollow.
        Toasty.normal(this, msg).show();
        String tag = "Scene_" + CommonUtils.getInstance().getSiteId() + "_" + sceneId;
        PushTools.unbindTag(tag);
    }

    /**
     * 关注新的节目成功
     *
     * @param msg 成功消息
     */
    @Override
    public void onSceneFollow(String msg, final String sceneId) {
        // The push tag is bound only if a second login check still reports the user as logged in.
        Toasty.normal(this, msg).show();
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginResult(boolean status) {
                if (status) {
                    String tag = "Scene_" + CommonUtils.getInstance().getSiteId() + "_" + sceneId;
                    PushTools.bindTag(tag);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 显示错误
     *
     * @param error 错误信息
     */
    @Override
    public void showLoadError(String error) {
        // Puts the loading mask into status 3 and gives it the retry label and the error text.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");

        // 错误显示
        loadMask.setNoNetworkText(error);
    }

    /**
     * 显示Toast
     *
     * @param msg toast 消息内容
     */
    @Override
    public void showToast(String msg) {
        Toasty.normal(this, msg).show();
    }

    /**
     * 显示消息通常上方的消息条
     *
     * @param msg 通知消息
     */
    @Override
    public void onNotice(String msg) {

    }

    /**
     * 显示数据为空
     *
     * @param empty 消息内容
     */
    @Override
    public void showEmpty(String empty) {
        // Puts the loading mask into status 2 with the empty message and the retry label.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 显示内容
     *
     * @param content 内容
     */
    @Override
    public void showContent(String content) {
        // Puts the loading mask into status 1 with the given content and the retry label.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(content);
    }

    /**
     * 渲染图文直播
     *
     * @param bean 图文直播对象
     */
    @Override
    public void renderTeleText(TeleTextBean bean) {
        // Sets the loading mask to status 0 and stores the bean. Every listener and the toolbar
        // callback read teleText from here on.
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        this.teleText = bean;
        // Status "6" selects the preview layout, with start time, title, cover and a follow
        // toggle, in place of the cover image.
        if ("6".equals(this.teleText.getStatus())) { //预告页面
            foreshowLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);

            // 预告时间
            foreshowTime.setText("直播将于" + DateUtils.formatDate(this.teleText.getStarttime()));

            // 直播标题
            foreshowTitle.setText(this.teleText.getTitle());

            // 加载封面
            Glide.with(this).load(this.teleText.getCoverPic())
                    .apply(new RequestOptions().error(R.drawable.icon_live_no_img).placeholder(R.drawable.icon_live_no_img)).into(foreshowCover);

            // Logged-in users see the server's isFollow value, where 1 means checked. Guests are
            // checked only if their stored scene_list contains the scene id. With no stored list,
            // the toggle is unchecked.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginResult(boolean status) {
                    liveStarted = true;
                    if (status) {
                        // 是否关注
                        if (teleText.getIsFollow() == 1) {
                            foreshowTipBtn.setChecked(true);
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    } else {
                        ArrayList<Integer> scenes = Hawk.get("scene_list");
                        if (scenes != null) {
                            for (int i = 0; i < scenes.size(); i++) {
                                if (scenes.get(i) == teleText.getId()) {
                                    foreshowTipBtn.setChecked(true);
                                }
                            }
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    }
                    liveStarted = false;
                }

                @Override
                public void onError(String error) {

                }
            });

            // Enables the follow toggle handler, which acts only while the scene is in the preview
            // state.
            liveStarted = false;
        } else {
            // 判断节目类型
            if ("0".equals(this.teleText.getType())) {
                imageLayout.setVisibility(View.VISIBLE);
                foreshowLayout.setVisibility(View.GONE);

                Glide.with(this).load(this.teleText.getCoverPic()).apply(new RequestOptions().error(R.drawable.cover_large_default)
                        .placeholder(R.drawable.cover_large_default)).into(cover);
            }
        }

        // 是否显示广告
        if (StringUtils.isEmpty(this.teleText.getAdvPic())) {
            advLayout.setVisibility(View.GONE);
        } else {
            advLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(this.teleText.getAdvPic()).apply(new RequestOptions().placeholder(R.drawable.adv_group_no_img)
                    .error(R.drawable.adv_group_no_img)).into(advCover);
        }

        // 判断聊天室
        hasChatRoom = !StringUtils.isEmpty(this.teleText.getChatroomId());
        // A chat room shows the edit bar with comment and share enabled, and hides the standalone
        // share button. Without one, the reverse happens.
        if (hasChatRoom) {
            editbar.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
            editbar.setCommentEnabled(true);
            editbar.setShareEnabled(true);
        } else {
            editbar.setVisibility(View.GONE);
            shareBtn.setVisibility(View.VISIBLE);
        }
        // 观看人数
        personNum.setText(this.teleText.getHits());
        // 点赞数
        loveCount = StringUtils.isEmpty(this.teleText.getLove()) ? 0 : Integer.parseInt(this.teleText.getLove());
        praiseNum.setText(loveCount + "");
        //设置AppBarLayout状态改变监听
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                        toolbarState = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开

                        // When fully expanded, only the cover-image layout (type "0", not in
                        // preview) shows the title. All other cases clear it.
                        if ("0".equals(teleText.getType()) && !"6".equals(teleText.getStatus())) {
                            toolbarLayout.setTitle(teleText.getTitle() == null ? "" : teleText.getTitle());
                        } else {
                            toolbarLayout.setTitle("");
                        }

                        // 直播状态时，隐藏还是显示toolbar
                        if ("1".equals(teleText.getType()) && !"6".equals(teleText.getStatus())) {
                            toolbarLayout.setTitle("");
                            GSYVideoManager.onResume();
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Window window = getWindow();
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                        // Restores the transparent fullscreen status bar and white expanded title
                        // that onCreate set up, undoing the white bar set when collapsed.
                        toolbarLayout.setExpandedTitleTextColor(getResources().getColorStateList(R.color.white));
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                        // When collapsed, the title shows in dark text. GSYVideoManager.m is
                        // called for type "1" outside the preview.
                        toolbarLayout.setTitle(teleText.getTitle() != null ? teleText.getTitle() : "");
                        toolbarLayout.setCollapsedTitleTextColor(getResources().getColorStateList(R.color.global_black_lv1));
                        toolbarState = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠

                        if ("1".equals(teleText.getType()) && !"6".equals(teleText.getStatus())) {
                            GSYVideoManager.onPause();
                        }
                    }

                    // This sits outside the state guard, so it runs on every collapsed callback.
                    // It sets a white status bar with dark icons.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.WHITE);//设置状态栏颜色
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // In the intermediate state, the title is cleared for type "0", for the
                        // preview and for non-preview type "1". In the last case GSYVideoManager.m
                        // is also called.
                        if ("0".equals(teleText.getType()) || "6".equals(teleText.getStatus())) {
                            toolbarLayout.setTitle("");
                        }

                        if ("1".equals(teleText.getType()) && !"6".equals(teleText.getStatus())) {
                            toolbarLayout.setTitle("");
                            GSYVideoManager.onPause();
                        }
                        toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });

        // Tabs are added in a fixed order: link, live, chat, summary, vote and survey. The page
        // adapter is built below.
        tabTitles = new ArrayList<>();
        if (this.teleText.getIsLink() == 1) {
            // 链接
            tabTitles.add("链接");
            linkFragment = TeleTextLinkFragment.newInstance(this.teleText.getLinkUrl());
            fragments.add(linkFragment);
        }

        if (this.teleText.getIsContent() == 1) {
            // 直播
            tabTitles.add("直播");
            liveFragment = TeleTextLiveFragment.newInstance(this.teleText.getId() + "", this.teleText.getType());
            fragments.add(liveFragment);
        }

        // 如果存在聊天室
        if (hasChatRoom && this.teleText.getIsChatRoom() == 1) {
            tabTitles.add("互动");
            this.teleText.getChatRoom().getType();
            if ("0".equals(teleText.getChatRoom().getType())) {
                commentFragment = TeleTextCommentFragment.newInstance(this.teleText.getChatRoom().getChatRoomId(),
                        this.teleText.getType());
            } else {
                commentFragment = NewTeleTextCommentFragment.newInstance(this.teleText.getChatRoom().getChatRoomId(),
                        this.teleText.getType());
            }
            // The interface-typed field is cast to Fragment so it can join the pager pages.
            fragments.add((Fragment) commentFragment);
            shareBtn.setVisibility(View.GONE);
            editbar.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
            editbar.setVisibility(View.GONE);
        }

        if (this.teleText.getIsDescription() == 1) {
            tabTitles.add("介绍");
            fragments.add(TeleTextSummaryFragment.newInstance(this.teleText.getDigest()));
        }

        // A positive act id adds the vote title. A positive survey act id adds the survey's own
        // name as a title. Neither adds a page here.
        if (this.teleText.getActId() > 0) {
            tabTitles.add("投票");
        }

        if (this.teleText.getSurveyActId() > 0) {
            tabTitles.add(teleText.getSurveyActName());
        }

        // The pager is set up only when at least one of the four page flags is non-zero. Otherwise
        // it keeps no adapter.
        if (this.teleText.getIsContent() != 0 || this.teleText.getIsChatRoom() != 0 || this.teleText.getIsDescription() != 0 || this.teleText.getIsLink() != 0) {
            //构造适配器
            pageAdapter = new TeleTextPageAdapter(getSupportFragmentManager(), fragments);
            pageAdapter.setTitles(tabTitles);
            teletextVp.setAdapter(pageAdapter);
            // The offscreen limit equals the page count, so every page stays alive. This keeps the
            // comment fragment ready for sendComment even when it is off screen.
            teletextVp.setOffscreenPageLimit(fragments.size());
            //设置TabLayout和ViewPager关联起来，这样滑动ViewPager的时候，TabLayout会发生相应的变化
            tabLayout.setupWithViewPager(teletextVp);
        }
    }

    /**
     * 奖励金币
     */
    @Override
    public void onCoinReward(CoinBean coinBean) {
        // The coin amount comes from the reward bean and is shown in the message.
        Toasty.normal(this, "观看直播，获得" + coinBean.getCoin() + "金币！").show();
    }

    /**
     * 设置点赞数
     *
     * @param love 喜欢数量
     */
    @Override
    public void setPraiseNum(String love) {
        // Shows the text it is given as-is and does not update loveCount.
        praiseNum.setText(love);
    }

    /**
     * 清除数据
     */
    @Override
    public void onDataCleared() {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null. The activity builds and holds its own TeleTextPresenter in initData.
        return null;
    }

    /**
     * Header states compared by the AppBarLayout offset listener so each state's work runs once
     * per change.
     */
    public enum CollapsingToolbarLayoutState {
        //展开状态
        EXPANDED,
        //折叠状态
        COLLAPSED,
        //中间状态
        INTERNEDIATE
    }
}
