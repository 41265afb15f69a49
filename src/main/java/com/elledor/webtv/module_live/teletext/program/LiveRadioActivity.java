/*
 * Plays a radio program's HLS stream through RadioPlayerService and keeps the screen in step with
 * it. initData builds the presenter and player, and the presenter's callbacks (showProgramDetail,
 * showPlayUrl and the show* error methods) then drive the UI. Moving through the program guide is
 * a round trip over the event bus: switchEpisode posts a RadioEvent with day and program indexes,
 * and getMessage either replays the live stream or asks the presenter for a replay URL. Two timers
 * run off the main thread, a 10-second status check that advances the current program and a
 * 1-second progress poll, and they hand their results back through MyHandler as message codes 0, 1
 * and 3. dayIndex, programIndex, pending and duration are the state these paths share.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.utils.Event;
import com.elledor.webtv.module_live.utils.RadioPlayerService;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 电台播放界面
 */
@Route(path = "/live/liveRadio")
public class LiveRadioActivity extends BaseActivity implements LiveNormalContract.LiveNormalView {
    /**
     * Taken from the route's "id" parameter and passed to getProgramDetail, addVisitCount, the
     * retry action and the share board.
     */
    @Autowired(name = "id")
    public String programId;
    @BindView(2857)
    public LoadingLayout loadMask;
    @BindView(3160)
    public TextView title;
    @BindView(3067)
    public ImageView shareBtn;
    @BindView(2606)
    public ImageView cover;
    @BindView(2607)
    public ImageView coverIcon;
    @BindView(2608)
    public RelativeLayout coverLayout;
    @BindView(3219)
    public TextView txtTitle;
    @BindView(2940)
    public TextView personNum;
    @BindView(2871)
    public TextView menu;
    @BindView(3157)
    public TextView time;
    @BindView(2764)
    public ImageView imageCover;
    /**
     * Progress is scaled against getMax(): the handler maps the current position onto it, and a
     * drag maps it back to milliseconds.
     */
    @BindView(2971)
    public AppCompatSeekBar seekBar;
    /**
     * The icon shown here doubles as the play/pause state: the click handler compares its drawable
     * with live_radio_playing to decide whether to resume or pause.
     */
    @BindView(2956)
    public ImageView playStatus;
    @BindView(2957)
    public TextView playTime;
    @BindView(2970)
    public ImageView previousBtn;
    @BindView(2906)
    public ImageView nextBtn;
    @BindView(2515)
    public ImageView backBtn;
    @BindView(2977)
    public RelativeLayout progressLayout;
    @BindView(3182)
    public TextView totalTime;
    @BindView(2958)
    public RelativeLayout playerLayout;

    /**
     * Created by hand in initData; createPresenter returns null.
     */
    public LiveNormalPresenter presenter; // p层的引用
    public RadioMenuPop menuPop; // 节目单弹窗
    public LoadingDialog.Builder loadingDialog; // 切换节目dialog

    public ProgramDetailBean programDetail; // 节目详情
    /**
     * The running service, set when the bindService call in initPlayer connects; every play,
     * pause, seek and listener call goes to it. serviceIntent is what bindService and
     * startService receive.
     */
    public RadioPlayerService playerService;
    public Intent serviceIntent;
    /**
     * On connection the screen takes the bound service as its player, sets the player listeners
     * and only then asks for the detail, whose arrival starts playback.
     */
    public final ServiceConnection playerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            playerService = ((RadioPlayerService.PlayerBinder) service).getService();
            initPlayerListeners();
            presenter.getProgramDetail(programId);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * A new lock is acquired in every onResume and released in onPause.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Cleared by startPlayback and by the live branch of getMessage, and set by the replay branch;
     * onStopTrackingTouch seeks only while it is true.
     */
    public boolean pending; // 是否为回看节目（仅此时可拖动进度）

    /**
     * Both progress fields are rebuilt on every prepare and every resume, because a cancelled
     * Timer cannot be scheduled again.
     */
    public Timer progressTimer;
    /**
     * Created only when the program has a guide (getIsNotice() != 0) with days, and cancelled in onDestroy
     * or when the day's last program triggers a reload.
     */
    public Timer statusTimer;
    public TimerTask progressTask;
    public TimerTask statusTask;
    public ObjectAnimator rotateAnimator; // 旋转动画
    /**
     * Updated on every animation frame, so after a pause the rebuilt animator starts from the
     * angle where the cover stopped.
     */
    public float coverRotation = 0.0f; // 旋转角度
    /**
     * Milliseconds from onPrepared. It is the divisor in handler case 3, so while it is 0 the seek
     * bar is not moved.
     */
    public int duration; // 资源总长度
    /**
     * Milliseconds computed in onProgressChanged; it is applied only when the touch ends.
     */
    public int playPosition; // 拖动后的播放进度
    /**
     * dayIndex indexes getProgramDay(), and programIndex indexes that day's getProgram() list;
     * together they name the item being played.
     */
    public int dayIndex;
    public int programIndex;
    /**
     * Captured together with calendar in showProgramDetail; when the day's last program is reached
     * the status task compares it with today's day of the month to see that the day has changed.
     */
    public int dayOfMonth;
    public Calendar calendar;

    /**
     * Bound to the thread that constructs the activity, so the Timer tasks can post UI work back
     * to it.
     */
    public final Handler handler = new MyHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23+ the status bar is drawn transparent with dark icons; older versions only get
        // the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
            Window window = getWindow();
            // 允许绘制状态栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            // 状态栏深色字体
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // setSystemUiVisibility replaces the flags set above, so this call must include
        // LIGHT_STATUS_BAR again and adds LAYOUT_FULLSCREEN to let the layout extend under the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 深色字体，布局延伸至状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_live_radio;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No base-class presenter is used; initData creates LiveNormalPresenter itself.
        return null;
    }

    @Override
    public void initData() {
        presenter = new LiveNormalPresenter(this);
        // initPlayer binds the player service; the detail is requested once it is connected,
        // because showProgramDetail relies on playerService, loadingDialog and rotateAnimator.
        initPlayer();
        presenter.addVisitCount(programId);
    }

    /**
     * 开始播放
     */
    private void startPlayback() {
        // Requires programDetail to be loaded. The stop icon set here marks the playing state for
        // the play/pause toggle. On other networks a confirm dialog decides, and its negative
        // button does nothing, which leaves the play icon and no playback.
        if (NetUtil.getNetworkType(this) == 1) { //判断是否为wifi,不是则提示消耗流量
            playStatus.setImageResource(R.drawable.live_radio_stop);
            pending = false;
            // The bound service is also started, so it keeps playing while the screen is away.
            startService(serviceIntent);
            playerService.play(programDetail.getProgram().getHlsUrl());
        } else {
            new CommonDialog.Builder(LiveRadioActivity.this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("提示", R.color.global_base)
                    .setContent("当前处于非wifi状态下，继续播放将消耗您的流量")
                    .setPositiveButton("继续播放", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playStatus.setImageResource(R.drawable.live_radio_stop);
                            startService(serviceIntent);
                            pending = false;
                            playerService.play(programDetail.getProgram().getHlsUrl());
                        }
                    }, R.color.global_base)
                    .setNegativeButton("停止播放", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, R.color.global_black_lv2)
                    .show();
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Registration lets getMessage receive the RadioEvents that switchEpisode posts; onDestroy
        // unregisters.
        BusFactory.getInstance().register(this);
        serviceIntent = new Intent(this, RadioPlayerService.class);
        bindService(serviceIntent, playerConnection, BIND_AUTO_CREATE);
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("切换中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCancelOutside(true);
        // The animator has to exist before resetPlayback, which cancels it.
        startCoverRotation(coverRotation);
        resetPlayback();
    }

    /**
     * 重置播放
     */
    private void resetPlayback() {
        // Shows the play icon, which the toggle reads as paused, and clears both time labels; the
        // cover stays at its last angle.
        playStatus.setImageResource(R.drawable.live_radio_playing);
        playTime.setText("00:00:00");
        totalTime.setText("00:00:00");
        rotateAnimator.cancel();
        coverLayout.clearAnimation();
    }

    @Override
    public void showProgramDetail(ProgramDetailBean detail) {
        loadMask.setStatus(LoadingLayout.Success);
        this.programDetail = detail;
        // One Calendar snapshot taken at load time; dayOfMonth is read from it.
        calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        title.setText("正在播放：" + this.programDetail.getProgram().getName());
        // The marquee scrolls only while the view is selected, so selected and focusable are set
        // after the single-line settings.
        title.setMaxLines(1);
        title.setMarqueeRepeatLimit(3);
        title.setHorizontallyScrolling(true);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);
        title.setFocusable(true);

        // The round badge is shown only when a cover icon URL exists; otherwise it is removed from
        // the layout.
        if (StringUtils.isNotEmpty(this.programDetail.getProgram().getCoverIcon())) {
            coverIcon.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(this.programDetail.getProgram().getCoverIcon())
                    .apply(new RequestOptions().transform(new GlideCircleTransform(this)))
                    .into(coverIcon);
        } else {
            coverIcon.setVisibility(View.GONE);
        }

        Glide.with(this)
                .load(this.programDetail.getProgram().getCoverImg())
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(4))
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_error_large_default))
                .into(imageCover);
        txtTitle.setText(this.programDetail.getProgram().getName());
        // Hits are concatenated with "" to turn the number into a string for formatCount.
        personNum.setText(StringUtils.formatCount(this.programDetail.getProgram().getHits() + "") + "人听过");
        time.setText("");

        // 是否有节目单
        if (this.programDetail.getProgram().getIsNotice() != 0 && this.programDetail.getProgramDay() != null && this.programDetail.getProgramDay().size() > 0) {
            menu.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.programDetail.getProgramDay().size(); i++) {
                if (this.programDetail.getProgramDay().get(i).getIsLive() == 1) {
                    dayIndex = i;
                }
                for (int j = 0; j < this.programDetail.getProgramDay().get(i).getProgram().size(); j++) {
                    if (this.programDetail.getProgramDay().get(i).getProgram().get(j).getStatus() == 0) {
                        programIndex = j;
                    }
                }
            }
            menuPop = new RadioMenuPop(this, this.programDetail, dayIndex, programIndex);
            menuPop.setOutsideDismiss(true);

            // 当前节目名称
            try {
                title.setText("正在播放：" + this.programDetail.getProgramDay().get(dayIndex).getProgram().get(programIndex).getName());
            } catch (Exception e) {
                title.setText("正在播放：" + this.programDetail.getProgram().getName());
            }
        } else {
            menu.setVisibility(View.GONE);
            title.setText("正在播放：" + this.programDetail.getProgram().getName());
        }
        // 开始播放
        startPlayback();

        // 节目状态
        if (this.programDetail.getProgram().getIsNotice() != 0 && this.programDetail.getProgramDay() != null && this.programDetail.getProgramDay().size() > 0) {
            // Runs immediately and then every 10 s on the Timer thread. It recomputes the live day
            // and the current program from the data instead of trusting dayIndex and programIndex.
            statusTimer = new Timer();
            statusTask = new TimerTask() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    int playDayIndex = 0;
                    //------------------------计算列表所属哪一天-------------------------------
                    for (int i = 0; i < programDetail.getProgramDay().size(); i++) {
                        if (programDetail.getProgramDay().get(i).getIsLive() == 1) {
                            playDayIndex = i;
                        }
                    }
                    //------------------------计算当前所播放的节目-------------------------------
                    int playIndex = 0;
                    for (int i = 0; i < programDetail.getProgramDay().get(playDayIndex).getProgram().size(); i++) {
                        if (programDetail.getProgramDay().get(playDayIndex).getProgram().get(i).getStatus() == 0) {
                            playIndex = i;
                        }
                    }
                    //--------------------------判断是否是当天的最后一个节目-------------------------------
                    if (playIndex == programDetail.getProgramDay().get(playDayIndex).getProgram().size() - 1) {
                        if (dayOfMonth != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                                && ((dayIndex == playDayIndex && playIndex == programIndex) || !playerService.getMediaPlayer().isPlaying())) {
                            if (progressTimer != null) {
                                progressTimer.cancel();
                            }
                            statusTimer.cancel();
                            playerService.getMediaPlayer().stop();
                            presenter.getProgramDetail(programId);
                        }
                    } else {
                        // The next program's start time must parse as yyyy-MM-dd HH:mm:ss; a parse
                        // failure or a missing entry is printed and skipped until the next tick.
                        try {
                            /*
                             * 判断是否到了下期节目
                             */
                            long nextTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    .parse(programDetail.getProgramDay().get(playDayIndex).getProgram().get(playIndex + 1).getStartTime())
                                    .getTime();
                            // Once that start time has passed, the statuses are rewritten. With
                            // playIndex 2 and five entries, index 3 gets 0 (current), 0–2 get 1
                            // and 4 gets 2.
                            if (currentTime >= nextTime) {
                                for (int i = 0; i < programDetail.getProgramDay().get(playDayIndex).getProgram().size(); i++) {
                                    if (i == playIndex + 1) {
                                        programDetail.getProgramDay().get(playDayIndex).getProgram().get(i).setStatus(0);
                                    } else if (i < playIndex + 1) {
                                        programDetail.getProgramDay().get(playDayIndex).getProgram().get(i).setStatus(1);
                                    } else {
                                        programDetail.getProgramDay().get(playDayIndex).getProgram().get(i).setStatus(2);
                                    }
                                }
                                // Message 0 refreshes the guide on the UI thread. Message 1
                                // advances programIndex only when the user was on the item that
                                // just ended, so someone listening to a replay stays where they
                                // are.
                                handler.sendEmptyMessage(0);
                                // 切换列表和播放
                                if (dayIndex == playDayIndex && playIndex == programIndex) {
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            statusTimer.schedule(statusTask, 0, 10 * 1000);
        }
    }

    /**
     * 获取消息更新播放列表
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.RadioEvent event) {
        // Runs on the main thread. The event's indexes replace the current selection before the
        // item is looked up, so an out-of-range index throws here.
        if (event != null) {
            // 更新节目单
            dayIndex = event.getDayIndex();
            programIndex = event.getProgramIndex();
            ProgramDetailBean.ProgramNoticeList.Program program = programDetail.getProgramDay().get(dayIndex).getProgram().get(programIndex);
            // A status-0 item is the live one and plays the channel's HLS URL directly. Any other
            // item shows the dialog and waits for showPlayUrl, showToast or cancel to close it.
            if (program.getStatus() == 0) {
                // The range shows the item's getsTime() text followed by the hour and minute of
                // its end time.
                time.setText(program.getsTime() + "-" + DateUtils.formatTime(program.getEndTime()));
                title.setText("正在播放： " + program.getName());
                pending = false;
                loadingDialog.dismiss();
                playStatus.setImageResource(R.drawable.live_radio_stop);
                playerService.play(programDetail.getProgram().getHlsUrl());
                menuPop.setPlaying(dayIndex, programIndex);
            } else {
                pending = true;
                time.setText(program.getsTime() + "-" + DateUtils.formatTime(program.getEndTime()));
                title.setText("正在播放： " + program.getName());
                loadingDialog.show();
                presenter.getReplayUrl(programDetail.getProgram().getStreamAddressName(), program.getStartTime(), program.getEndTime());
            }
        }
    }

    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {

    }

    @Override
    public void setListener() {
        // 点击重试
        loadMask.setOnReloadListener(view -> {//重新加载
            loadMask.setReloadButtonText("加载中...");
            presenter.getProgramDetail(programId);
        });

        // 分享
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share board opens only after the storage permission (request code 1) is
                // granted and the detail has loaded; before that a wait message is shown.
                MPermissionUtils.requestPermissions(LiveRadioActivity.this, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (programDetail != null) {
                            new MShareBoard(LiveRadioActivity.this, programId, programDetail.getProgram().getName(),
                                    programDetail.getProgram().getCoverImg(), programDetail.getProgram().getDetail(),
                                    CommonUtils.getInstance().getShareUrl(), 13)
                                    .show();
                        } else {
                            Toasty.normal(LiveRadioActivity.this, "请等待信息加载...", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(LiveRadioActivity.this);
                    }
                });
            }
        });

        // 菜单
        menu.setOnClickListener(v -> menuPop.showPopupWindow());

        // 取消切换
        loadingDialog.getDialog().setOnDismissListener(dialog -> {

        });

        // 上一个
        previousBtn.setOnClickListener(v -> {
            // Any exception, such as a tap before the detail has loaded or an index out of range,
            // is swallowed silently.
            try {
                if (programDetail.getProgramDay() != null
                        && programDetail.getProgramDay().get(dayIndex).getProgram() != null) {
                    switchEpisode(false);
                } else {
                    Toasty.normal(LiveRadioActivity.this, "暂无节目！").show();
                }
            } catch (Exception e) {

            }
        });

        // 下一个
        nextBtn.setOnClickListener(v -> {
            try {
                if (programDetail.getProgramDay() != null
                        && programDetail.getProgramDay().get(dayIndex).getProgram() != null) {
                    // Status 0 marks the item the status task treats as current, so nothing after
                    // it can be stepped to.
                    if (programDetail.getProgramDay().get(dayIndex).getProgram().get(programIndex).getStatus() == 0) {
                        Toasty.normal(LiveRadioActivity.this, "当前已经是最新内容了！").show();
                    } else {
                        switchEpisode(true);
                    }
                } else {
                    Toasty.normal(LiveRadioActivity.this, "暂无节目！").show();
                }
            } catch (Exception e) {

            }
        });

        // 启动或停止
        playStatus.setOnClickListener(v -> {
            // getCurrent() resolves state and level drawables. ConstantState is compared because
            // getDrawable returns a new Drawable object on every call.
            Drawable.ConstantState currentState = playStatus.getDrawable().getCurrent().getConstantState();
            Drawable.ConstantState playingState = ContextCompat.getDrawable(LiveRadioActivity.this, R.drawable.live_radio_playing).getConstantState();

            // 显示播放图标，即当前处于暂停状态
            if (currentState.equals(playingState)) {
                // Resuming restarts the 1-second progress poll and the rotation. If the service
                // has no MediaPlayer yet, startPlayback runs instead, which may ask about mobile
                // data first.
                if (playerService.getMediaPlayer() != null) {
                    playerService.resume();
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    progressTimer = new Timer();
                    progressTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                int position = playerService.getCurrentPosition();
                                Message msg = new Message();
                                msg.what = 3;
                                msg.obj = position;
                                handler.sendMessage(msg);
                            } catch (IllegalStateException e) {
                            }
                        }
                    };
                    progressTimer.schedule(progressTask, 0, 1 * 1000);
                    rotateAnimator.start();
                    playStatus.setImageResource(R.drawable.live_radio_stop);
                } else {
                    startPlayback();
                }
            } else {
                // Pausing rebuilds the animator from coverRotation so the next start continues
                // from the same angle. The progress timer is cancelled even when nothing was
                // playing.
                if (playerService.getMediaPlayer() != null && playerService.getMediaPlayer().isPlaying()) {
                    playerService.pause();
                    rotateAnimator.cancel();
                    startCoverRotation(coverRotation);
                    playStatus.setImageResource(R.drawable.live_radio_playing);
                }
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
            }
        });

        // 返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 拖动
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    try {
                        // Maps the thumb back to milliseconds: max 100, progress 25 and a
                        // 3,600,000 ms duration give 900,000. Errors, for example when the service
                        // has no player, are swallowed.
                        playPosition = progress * playerService.getDuration() / seekBar.getMax();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Outside replays the drag has no effect, and the next progress tick moves the
                // thumb back.
                if (pending) {
                    playerService.seekTo(playPosition);
                }
            }
        });
    }

    /**
     * The player's listeners, set on the bound service as soon as it is connected.
     */
    private void initPlayerListeners() {
        // 播放出错
        playerService.setOnErrorListener((mp, what, extra) -> {
            // The dialog is closed first so a failed switch does not leave it blocking the screen.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            mp.reset();
            resetPlayback();
            Toasty.normal(LiveRadioActivity.this, "加载出错！").show();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });

        // 播放准备
        playerService.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //开始播放
                mp.start();

                // 资源总时长
                try {
                    // If getDuration throws, totalTime keeps its previous text and duration keeps
                    // its previous value.
                    duration = mp.getDuration();
                    totalTime.setText(formatTime(duration));
                } catch (Exception e) {
                    time.setText("xx:xx:xx");
                }

                // showPlayUrl cancels the previous timer before calling play, so normally only one
                // poll runs at a time.
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                progressTimer = new Timer();
                progressTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            int position = playerService.getCurrentPosition();
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = position;
                            handler.sendMessage(msg);
                        } catch (IllegalStateException e) {
                        }
                    }
                };
                progressTimer.schedule(progressTask, 0, 1 * 1000);

                rotateAnimator.start();
            }
        });

        // 播放完成
        playerService.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After cleanup playback moves to the next entry of the same day. This repeats
                // through the list until switchEpisode reports the last one.
                playerService.stop();
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                resetPlayback();
                rotateAnimator.end();
                switchEpisode(true);
            }
        });

        // seek完成
        playerService.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                try {
                    // Shows the new position at once instead of waiting up to a second for the
                    // next progress tick.
                    playTime.setText(formatTime(mp.getCurrentPosition()));
                } catch (Exception e) {

                }
            }
        });
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onResume() {
        super.onResume();
        PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
        // A new screen-bright lock is taken on each resume, so the screen stays on while the
        // player is visible. ON_AFTER_RELEASE applies when onPause releases it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "LiveRadioActivity");
        wakeLock.acquire();
    }

    /**
     * 切换上一个或下一个
     *
     * @param isNext 是否是下一个
     */
    private void switchEpisode(boolean isNext) {
        try {
            if (isNext) {
                // Moves only within dayIndex's list and never crosses days. The actual playback
                // happens in getMessage when the posted event arrives. The dialog shown here is
                // closed there for live items, or by the presenter callbacks for replays.
                if (programIndex < programDetail.getProgramDay().get(dayIndex).getProgram().size() - 1) {
                    programIndex++;
                    loadingDialog.show();
                    BusFactory.getInstance().post(new Event.RadioEvent(dayIndex, programIndex));
                } else {
                    Toasty.normal(this, "当前已经是最后一个了！").show();
                }
            } else {
                if (programIndex == 0) {
                    Toasty.normal(this, "当前已经是第一个了！").show();
                } else {
                    programIndex--;
                    loadingDialog.show();
                    BusFactory.getInstance().post(new Event.RadioEvent(dayIndex, programIndex));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 格式化时间
     *
     * @param time 毫秒数
     * @return 时间
     */
    public String formatTime(int time) {
        // Works in whole seconds. 45,000 ms gives "00:00:45". 3,725,000 ms gives 3725 s and 62
        // minutes, so hour 1, minute 2 and second 3725-3600-120 = 5, which prints "01:02:05". Zero
        // or negative input returns "00:00:00", and hours above 99 print more digits.
        String timeStr = "00:00:00";
        if (time <= 0) {
            return timeStr;
        }
        time /= 1000;
        int minute = time / 60;

        if (time < 60) {
            timeStr = "00:00:" + PadLeftZero(time);
        } else if (minute < 60) {
            int second = time % 60;
            timeStr = "00:" + PadLeftZero(minute) + ":" + PadLeftZero(second);
        } else {
            int hour = minute / 60;
            minute = minute % 60;
            int second = time - hour * 3600 - minute * 60;
            timeStr = PadLeftZero(hour) + ":" + PadLeftZero(minute) + ":" + PadLeftZero(second);
        }
        return timeStr;
    }

    public String PadLeftZero(int value) {
        if (value >= 0 && value < 10) {
            // Adding an int to a String concatenates, so 7 becomes "07"; values of 10 or more and
            // negatives are returned unchanged.
            return 0 + Integer.toString(value);
        } else {
            return "" + value;
        }
    }


    @Override
    public void showEmpty(String msg) {
        // A tap on the mask in any error state runs the retry listener registered in
        // setListener.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetworkError(String msg) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showPlayUrl(String msg) {
        // The old progress timer is stopped before the replay URL loads, because onPrepared
        // creates a new one. The guide then marks the selected item.
        loadingDialog.dismiss();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        playerService.play(msg);
        playStatus.setImageResource(R.drawable.live_radio_stop);
        menuPop.setPlaying(dayIndex, programIndex);
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(LiveRadioActivity.this, msg).show();
    }

    @Override
    public void cancel() {
        loadingDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first so no RadioEvent arrives after the player is released, then stops the
        // status checks.
        BusFactory.getInstance().unregister(this);
        if (playerService != null) {
            playerService.release();
        }
        unbindService(playerConnection);
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    /**
     * Builds the animator without starting it: one linear turn every 10 s, repeating forever (-1).
     * A cover paused at 135° gets an animator running from 135 to 495.
     */
    private void startCoverRotation(float rotation) {
        rotateAnimator = ObjectAnimator.ofFloat(coverLayout, "rotation", rotation, rotation + 360);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                coverRotation = (float) animation.getAnimatedValue("rotation");
            }
        });
        rotateAnimator.setDuration(10 * 1000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(-1);
    }

    /**
     * Holds the activity through a WeakReference so pending timer messages do not keep it alive.
     */
    public static class MyHandler extends Handler {
        public final WeakReference<LiveRadioActivity> activityRef;

        public MyHandler(LiveRadioActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveRadioActivity activity = activityRef.get();
            switch (msg.what) {
                case 0:
                    // 更新节目单
                    activity.menuPop.setData(activity.programDetail);
                    break;
                case 1:
                    // 切换节目单
                    activity.menuPop.setPlaying(activity.dayIndex, activity.programIndex + 1);
                    activity.programIndex++;
                    break;
                case 3:
                    //时间显示+进度条
                    int currentPosition = (Integer) msg.obj;
                    int totalDuration = activity.duration;
                    int max = activity.seekBar.getMax();
                    try {
                        // Maps milliseconds onto the bar: max 100, position 90,000 and duration
                        // 360,000 give 25. A zero duration throws, the exception is swallowed and
                        // only the time text below updates.
                        activity.seekBar.setProgress(max * currentPosition / totalDuration);
                    } catch (Exception e) {

                    }
                    //时间显示更新
                    activity.playTime.setText(activity.formatTime(currentPosition));

                    break;
            }
        }
    }
}
