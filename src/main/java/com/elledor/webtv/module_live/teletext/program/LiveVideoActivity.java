/*
 * Shows one TV channel's detail screen: a video player on top and, below it, either a text summary
 * or a schedule of programs by day. initData creates the presenter, builds the adapters and
 * listeners, then requests the detail. showProgramDetail fills programDetail, starts live playback
 * and picks the live day and program. Clicking a day swaps the program list; clicking a program
 * either plays the channel's HLS stream or asks the presenter for a review URL, which is answered
 * through showPlayUrl or showToast. A Timer checks every ten seconds whether the next program has
 * begun, rewrites the statuses in programDetail and posts to a Handler, which redraws the lists on
 * the main thread.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.ixnevex.cloud.webtv.yunshang.utils.NotchSizeUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/live/liveVideo")
public class LiveVideoActivity extends BaseActivity implements LiveNormalContract.LiveNormalView {
    @BindView(R2.id.contentMask)
    public LoadingLayout contentMask;
    @BindView(2888)
    public TextView title;
    @BindView(R2.id.scanNum)
    public TextView scanNum;
    @BindView(R2.id.shareBtn)
    public ImageView shareBtn;
    @BindView(R2.id.summary)
    public TextView summary;
    @BindView(R2.id.videoPlayer)
    public QYVideoPlayer videoPlayer;
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.menuLayout)
    public LinearLayout menuLayout;
    @BindView(R2.id.menuListView)
    public ListView menuListView;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Built by hand in initData; createPresenter returns null and is not used for it.
     */
    public LiveNormalPresenter presenter;
    public com.zhy.adapter.recyclerview.CommonAdapter programAdapter;
    public CommonAdapter dayAdapter;
    /**
     * Wraps programAdapter and is the adapter actually set on recyclerView, so it has to be
     * notified for list changes to appear. It shows the empty layout when programList has no
     * items.
     */
    public EmptyWrapper emptyWrapper;

    /**
     * Null until showProgramDetail runs. The day and program click handlers read it without checks;
     * they rely on both lists staying empty until the detail has arrived.
     */
    public ProgramDetailBean programDetail;
    /**
     * programDays and programList hold copies of parts of programDetail. After initViews they are
     * only cleared and refilled, never reassigned.
     */
    public List<ProgramDetailBean.ProgramNoticeList> programDays;
    public List<ProgramDetailBean.ProgramNoticeList.Program> programList;

    /**
     * Both are captured once per showProgramDetail; the timer task's end-of-day check compares
     * dayOfMonth with today's day of the month to see that the day has changed.
     */
    public Calendar calendar;
    public int dayOfMonth;

    /**
     * 当前选中的日期和节目
     */
    public int dayIndex, programIndex;
    /**
     * Created in showProgramDetail only when a schedule is shown. It is cancelled in the timer's
     * own end-of-day branch, just before it reloads the detail, and in onDestroy.
     */
    public Timer timer;
    public TimerTask timerTask;

    /**
     * Shown while a review URL is being fetched. showPlayUrl, showToast and cancel each dismiss it.
     */
    public LoadingDialog.Builder loadingDialog;

    /**
     * Filled from the route's "id" parameter by ARouter autowiring. It is the key for every detail
     * and program request.
     */
    @Autowired(name = "id")
    public String programId;

    /**
     * Set in onCreate and used there to decide whether the status bar is made translucent.
     */
    public boolean hasNotch;
    public GSYVideoOptionBuilder videoOptionBuilder;

    /**
     * Retry hook that only re-registers the listeners; it does not request data again.
     */
    public void onReload() {
        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_live_video;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar mImmersionBar) {

    }

    /**
     * Order matters: initViews must create loadingDialog, the adapters and emptyWrapper before
     * initListeners attaches handlers to them. Both must run before the requests, so that results
     * arrive into ready adapters.
     */
    @Override
    public void initData() {
        presenter = new LiveNormalPresenter(this);

        initViews();
        initListeners();

        presenter.getProgramDetail(programId);
        presenter.addVisitCount(programId);
    }

    /**
     * Binds the day ListView to programDays and the program RecyclerView, through emptyWrapper, to
     * programList. Everything later updates these same list objects and then notifies the
     * adapters.
     */
    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        contentMask.setStatus(LoadingLayout.Loading);

        programDays = new ArrayList<>();
        programList = new ArrayList<>();

        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("切换中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);

        menuListView.setAdapter(dayAdapter = new CommonAdapter<ProgramDetailBean.ProgramNoticeList>(LiveVideoActivity.this, R.layout.live_item_program_menulist, programDays) {
            @Override
            public void convert(ViewHolder viewHolder, ProgramDetailBean.ProgramNoticeList day, int i) {
                TextView week = viewHolder.getView(R.id.week);
                TextView date = viewHolder.getView(R.id.date);
                // The selected day is drawn in the base color. A day with isLive == 1 is labelled
                // 今天 ("today") in place of its weekday.
                if (day.isSelected()) {
                    week.setTextColor(getResources().getColor(R.color.global_base));
                    date.setTextColor(getResources().getColor(R.color.global_base));
                } else {
                    week.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    date.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                }
                if (day.getIsLive() == 1) {
                    week.setText("今天");
                    date.setText(day.getsDate());
                } else {
                    week.setText(day.getsWeek());
                    date.setText(day.getsDate());
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        programAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<ProgramDetailBean.ProgramNoticeList.Program>(LiveVideoActivity.this, R.layout.live_item_live_menu, programList) {

            @Override
            public void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, ProgramDetailBean.ProgramNoticeList.Program program, int position) {
                TextView title = viewHolder.getView(R.id.title);
                ImageView status = viewHolder.getView(R.id.status);
                ImageView statusDot = viewHolder.getView(R.id.status_dot);
                TextView time = viewHolder.getView(R.id.time);
                // Branch order matters: a selected program always gets the playing style whatever
                // its status. Otherwise status 1 gets the review icon and status 0 the live
                // animation. Any other status, such as 2, which the click handler refuses, is
                // drawn grey with the status icon hidden.
                if (program.isSelected()) {
                    status.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(R.color.global_base));
                    statusDot.setImageResource(R.drawable.status_dot_playing);
                    Glide.with(LiveVideoActivity.this).load(R.drawable.status_playing).into(status);
                    time.setTextColor(getResources().getColor(R.color.global_base));
                } else if (program.getStatus() == 1) {
                    status.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    statusDot.setImageResource(R.drawable.status_dot_review);
                    Glide.with(LiveVideoActivity.this).load(R.drawable.status_review).into(status);
                    time.setTextColor(getResources().getColor(R.color.gray_status_menu));
                } else if (program.getStatus() == 0) {
                    status.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    statusDot.setImageResource(R.drawable.status_dot_review);
                    Glide.with(LiveVideoActivity.this).load(R.drawable.status_live).into(status);
                    time.setTextColor(getResources().getColor(R.color.gray_status_menu));
                } else {
                    title.setTextColor(getResources().getColor(R.color.gray_status_menu));
                    statusDot.setImageResource(R.drawable.status_dot_foreshow);
                    status.setVisibility(View.GONE);
                    time.setTextColor(getResources().getColor(R.color.gray_status_menu));
                }
                time.setText(program.getsTime());
                title.setText(program.getName());
            }
        };
        emptyWrapper = new EmptyWrapper(programAdapter);
        emptyWrapper.setEmptyView(R.layout.live_layout_list_emptyview);

        recyclerView.setAdapter(emptyWrapper);
    }

    /**
     * Called from initData and again from onReload.
     */
    public void initListeners() {
        loadMask.setOnReloadListener(v -> {
            loadMask.setReloadButtonText("加载中...");
            presenter.getProgramDetail(programId);
        });
        // Asks for write-storage permission with request code 1. The answer comes back through
        // onRequestPermissionsResult.
        shareBtn.setOnClickListener(v -> MPermissionUtils.requestPermissions(LiveVideoActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied() {
            }
        }));

        // Marks only the clicked row as selected in programDetail, copies all days into
        // programDays to redraw the highlight, then loads that day's programs. Example: clicking
        // the third row sets dayIndex to 2 and clears the flag on every other day.
        menuListView.setOnItemClickListener((adapterView, view, i, l) -> {
            dayIndex = i;
            for (int j = 0; j < programDetail.getProgramDay().size(); j++) {
                if (j == dayIndex) {
                    programDetail.getProgramDay().get(j).setSelected(true);
                } else {
                    programDetail.getProgramDay().get(j).setSelected(false);
                }
            }
            programDays.clear();
            programDays.addAll(programDetail.getProgramDay());
            dayAdapter.notifyDataSetChanged();

            programList.clear();
            programList.addAll(programDays.get(dayIndex).getProgram());
            emptyWrapper.notifyDataSetChanged();
        });

        programAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, final int i) {
                // Status 2 programs cannot be played; the toast says the program has not started
                // yet.
                if (programList.get(i).getStatus() == 2) {
                    Toasty.normal(LiveVideoActivity.this, "尚未开始，敬请期待...").show();
                } else {
                    programIndex = i;
                    // Walks every program of every day, so exactly one program in the whole
                    // schedule, at (dayIndex, i), stays selected. Selections on other days are
                    // cleared too.
                    for (int j = 0; j < programDetail.getProgramDay().size(); j++) {
                        for (int k = 0; k < programDetail.getProgramDay().get(j).getProgram().size(); k++) {
                            if (j == dayIndex && k == programIndex) {
                                programDetail.getProgramDay().get(j).getProgram().get(k).setSelected(true);
                                // Status 0 is played as live: LIVE mode, release the old stream,
                                // set up the channel's HLS address and click start. Any other
                                // playable status goes through review: show the dialog, switch to
                                // NORMAL mode and request a URL for the channel's stream name over
                                // this program's start-to-end window. Playback for review then
                                // starts in showPlayUrl.
                                if (programDetail.getProgramDay().get(j).getProgram().get(k).getStatus() == 0) {
                                    videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
                                    videoPlayer.release();
                                    videoPlayer.setUp(programDetail.getProgram().getHlsUrl(), true, " ");
                                    videoPlayer.getStartButton().performClick();
                                } else {
                                    loadingDialog.show();
                                    videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);

                                    presenter.getReplayUrl(
                                            programDetail.getProgram().getStreamAddressName(),
                                            programDetail.getProgramDay().get(j).getProgram().get(k).getStartTime(),
                                            programDetail.getProgramDay().get(j).getProgram().get(k).getEndTime()
                                    );
                                }
                            } else {
                                programDetail.getProgramDay().get(j).getProgram().get(k).setSelected(false);
                            }
                        }
                    }
                    // Rebuilds programList from the selected day so the changed selection icons
                    // are redrawn.
                    programList.clear();
                    programList.addAll(programDetail.getProgramDay().get(dayIndex).getProgram());
                    programAdapter.notifyDataSetChanged();
                    emptyWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });

        // Finishes only when GSYVideoManager.backFromWindowFull(this) returns false.
        // showProgramDetail later replaces this handler with one that always finishes.
        videoPlayer.getBackButton().setOnClickListener(view -> {
            //先返回正常状态
            if (!GSYVideoManager.backFromWindowFull(this)) {
                finish();
            }
        });

        loadingDialog.getDialog().setOnDismissListener(dialogInterface -> {

        });
    }

    @Override
    public void showNetworkError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showError(String msg) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String msg) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Runs on every detail load: the first request, loadMask's listener and the timer's reload. It
     * fills the header, prepares and auto-starts live playback and chooses between the summary and
     * schedule layouts. For a schedule it also starts the ten-second timer.
     */
    @Override
    public void showProgramDetail(ProgramDetailBean data) {
        // A detail that comes after the screen is gone is dropped, so no player or timer starts.
        if (isDestroyed()) {
            return;
        }
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        programDetail = data;
        // Snapshot of today's date, read later by the timer task.
        calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        title.setText(programDetail.getProgram().getName());
        scanNum.setText(StringUtils.formatCount(programDetail.getProgram().getHits() + ""));

        // The cover is loaded into a fresh ImageView that becomes the player's thumbnail.
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(programDetail.getProgram().getCoverImg()).apply(new RequestOptions().centerCrop().error(R.drawable.icon_live_no_img).placeholder(R.drawable.icon_live_no_img)).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
        // A null HLS address is replaced with "" before setUp.
        videoPlayer.setUp(programDetail.getProgram().getHlsUrl() == null ? "" : programDetail.getProgram().getHlsUrl(), true, "");
        videoPlayer.getFullscreenButton().setOnClickListener(v -> videoPlayer.startWindowFullscreen(LiveVideoActivity.this, true, true));
        videoPlayer.setStateListener(new QYVideoPlayer.StateListener() {
            @Override
            public void onScreenStateChanged(boolean isLandscape) {
                // Landscape clears all system UI flags and portrait sets
                // SYSTEM_UI_FLAG_FULLSCREEN. Both are skipped on API 19 and below.
                if (isLandscape) {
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
        // Replaces the back handler set in initListeners, so from here on the back button always
        // finishes.
        videoPlayer.getBackButton().setOnClickListener(view -> {
            finish();
        });

        videoPlayer.getStartButton().performClick();

        // 上下节目单数据
        if (programDetail.getProgram().getIsNotice() == 0) {
            summary.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);
            if (StringUtils.isEmpty(programDetail.getProgram().getDetail())) {
                contentMask.setStatus(LoadingLayout.Empty);
                contentMask.setEmptyText("小编正在准备内容");
            } else {
                contentMask.setStatus(LoadingLayout.Success);
                summary.setText(programDetail.getProgram().getDetail());
            }
        } else {
            summary.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            if (programDetail.getProgramDay() == null || programDetail.getProgramDay().size() <= 0) {
                contentMask.setStatus(LoadingLayout.Empty);
                contentMask.setEmptyText("小编正在准备内容");
            } else {
                contentMask.setStatus(LoadingLayout.Success);
                programDays.clear();
                // The last day whose isLive is 1 becomes dayIndex. If no day matches, dayIndex
                // keeps its previous value, which is 0 on the first load. Example: isLive flags
                // [0,1,0] give dayIndex 1.
                for (int x = 0; x < programDetail.getProgramDay().size(); x++) {
                    if (programDetail.getProgramDay().get(x).getIsLive() == 1) {
                        dayIndex = x;
                        programDetail.getProgramDay().get(x).setSelected(true);
                    } else {
                        programDetail.getProgramDay().get(x).setSelected(false);
                    }
                }
                // Same rule for programs on that day: the last one with status 0 is selected and
                // its index kept. Example: statuses [1,0,2,2] give programIndex 1, with only item
                // 1 selected.
                for (int y = 0; y < programDetail.getProgramDay().get(dayIndex).getProgram().size(); y++) {
                    if (programDetail.getProgramDay().get(dayIndex).getProgram().get(y).getStatus() == 0) {
                        programIndex = y;
                        programDetail.getProgramDay().get(dayIndex).getProgram().get(y).setSelected(true);
                    } else {
                        programDetail.getProgramDay().get(dayIndex).getProgram().get(y).setSelected(false);
                    }
                }

                programDays.clear();
                programDays.addAll(programDetail.getProgramDay());

                programList.clear();
                programList.addAll(programDetail.getProgramDay().get(dayIndex).getProgram());

                programAdapter.notifyDataSetChanged();
                dayAdapter.notifyDataSetChanged();
                emptyWrapper.notifyDataSetChanged();
            }
        }

        // The first run is immediate (delay 0) and then repeats every 10 000 ms. A fresh Timer is
        // made on each detail load that shows a schedule.
        if (programDetail.getProgram().getIsNotice() != 0 && programDetail.getProgramDay() != null && programDetail.getProgramDay().size() > 0) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread. It works out the live day and live
                    // program again from programDetail instead of using dayIndex and programIndex,
                    // because those follow the viewer's choice.
                    long time = System.currentTimeMillis();

                    int days = 0;
                    int programs = 0;
                    for (int x = 0; x < programDetail.getProgramDay().size(); x++) {
                        if (programDetail.getProgramDay().get(x).getIsLive() == 1) {
                            days = x;
                        }
                    }
                    for (int j = 0; j < programDetail.getProgramDay().get(days).getProgram().size(); j++) {
                        if (programDetail.getProgramDay().get(days).getProgram().get(j).getStatus() == 0) {
                            programs = j;
                        }
                    }

                    // The current live program is the day's last one. A reload happens only if the
                    // dayOfMonth snapshot differs from today's day of the month and either the
                    // viewer is on that program or the player's state is not 2. The timer is
                    // cancelled first because the reload creates a new one.
                    if (programs == programDetail.getProgramDay().get(days).getProgram().size() - 1) {
                        if (dayOfMonth != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                            if ((dayIndex == days && programs == programIndex) || videoPlayer.getCurrentState() != 2) {
                                timer.cancel();

                                // The player is released on the main thread, before the reload's answer sets it up again.
                                runOnUiThread(videoPlayer::release);
                                presenter.getProgramDetail(programId);
                            }
                        }
                    } else {
                        try {
                            // The next program's start time is parsed as yyyy-MM-dd HH:mm:ss in
                            // the device's default time zone. A parse failure is caught and
                            // logged, so that tick changes nothing.
                            String startTime = programDetail.getProgramDay().get(days).getProgram().get(programs + 1).getStartTime();

                            long startTimeLong = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime).getTime();

                            if (time >= startTimeLong) {
                                // Once that start time has passed, statuses are rewritten around
                                // the next program. Example: four programs with the live index at
                                // 1 and program 2 now started give statuses [1,1,0,2].
                                for (int p = 0; p < programDetail.getProgramDay().get(days).getProgram().size(); p++) {
                                    if (p == programs + 1) {
                                        programDetail.getProgramDay().get(days).getProgram().get(p).setStatus(0);
                                    } else if (p < programs + 1) {
                                        programDetail.getProgramDay().get(days).getProgram().get(p).setStatus(1);
                                    } else {
                                        programDetail.getProgramDay().get(days).getProgram().get(p).setStatus(2);
                                    }
                                }

                                // UI work is posted to handler because this runs off the main
                                // thread. Message 0 redraws the day list. Message 1 is sent only
                                // when the viewer was on the program that just ended, and moves
                                // the selection forward.
                                handler.sendEmptyMessage(0);

                                if (dayIndex == days && programs == programIndex) {
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            timer.schedule(timerTask, 0, 10 * 1000);
        }

        menuListView.setSelection(dayIndex);
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread.
     * MyHandler holds the activity only through a WeakReference, so queued messages do not keep
     * the activity alive.
     */
    public Handler handler = new MyHandler(this);

    public static class MyHandler extends Handler {
        public final WeakReference<LiveVideoActivity> activityRef;

        public MyHandler(LiveVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveVideoActivity activity = activityRef.get();
            switch (msg.what) {
                case 0:
                    activity.programDays.clear();
                    activity.programDays.addAll(activity.programDetail.getProgramDay());
                    activity.dayAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Selects the item after programIndex and then advances programIndex. Example:
                    // programIndex 1 selects item 2, and programIndex becomes 2.
                    for (int i = 0; i < activity.programDetail.getProgramDay().get(activity.dayIndex).getProgram().size(); i++) {
                        if (i == activity.programIndex + 1) {
                            activity.programDetail.getProgramDay().get(activity.dayIndex).getProgram().get(i).setSelected(true);
                        } else {
                            activity.programDetail.getProgramDay().get(activity.dayIndex).getProgram().get(i).setSelected(false);
                        }
                    }
                    activity.programList.clear();
                    activity.programList.addAll(activity.programDetail.getProgramDay().get(activity.dayIndex).getProgram());
                    activity.programAdapter.notifyDataSetChanged();
                    activity.emptyWrapper.notifyDataSetChanged();
                    activity.programIndex = activity.programIndex + 1;
                    break;
            }
        }
    }

    /**
     * Closes the dialog shown before getReviewUrl, releases the current stream, then sets up the
     * given URL and starts it.
     */
    @Override
    public void showPlayUrl(String videoUrl) {
        loadingDialog.dismiss();

        videoPlayer.release();
        videoPlayer.setUp(videoUrl, true, " ");
        videoPlayer.getStartButton().performClick();
    }

    /**
     * Shows the message and resets the player to an empty URL, so the previous stream does not
     * keep playing.
     */
    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(LiveVideoActivity.this, msg).show();

        videoPlayer.release();
        videoPlayer.setUp("", true, " ");
        videoPlayer.getStartButton().performClick();
    }

    @Override
    public void cancel() {
        loadingDialog.dismiss();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * Passes results on to the Umeng share SDK so that share flows can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Makes the status bar translucent only on screens without a notch running above API 19.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasNotch = NotchSizeUtil.hasNotchInScene(this);
        if (!hasNotch && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        videoPlayer.release();
    }

    /**
     * Pauses the video and ends the "电视直播" analytics page before the superclass pause.
     */
    @Override
    public void onPause() {
        videoPlayer.onVideoPause();

        MobclickAgent.onPageEnd("电视直播");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Passes results to MPermissionUtils so that the listener from the share button's request gets
     * its answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * In live mode the stream is started again, by clicking start when fullscreen or through
     * startPlayLogic otherwise, instead of resuming where it paused. Review playback resumes with
     * onVideoResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
            if (videoPlayer.isIfCurrentIsFullscreen()) {
                videoPlayer.getStartButton().performClick();
            } else {
                videoPlayer.startPlayLogic();
            }
        } else {
            videoPlayer.onVideoResume();
        }

        MobclickAgent.onPageStart("电视直播");
        MobclickAgent.onResume(this);
    }
}
