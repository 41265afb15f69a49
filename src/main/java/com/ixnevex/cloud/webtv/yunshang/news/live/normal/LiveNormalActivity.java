/*
 * Shows one live stream. The screen reads newsId and liveType from its intent and asks the
 * presenter for the article, and the presenter calls back into setData, setNetError or setError.
 * setData fills in the title and summary, configures the embedded player with the first stream
 * path and starts playback at once. The loading overlay covers the screen until data arrives and
 * offers a retry that repeats the same request. Lifecycle callbacks pause, resume and release the
 * player and report page views to two analytics services.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveNormalBean;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

@Route("news_live")
public class LiveNormalActivity extends BaseActivity implements LiveNormalContract.LiveNormalView {

    @BindView(R.id.video_player)
    QYVideoPlayer videoPlayer;
    @BindView(R.id.live_title)
    TextView title;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Stays null until setData runs; the share handler checks it to tell whether the article has
     * loaded.
     */
    private LiveNormalBean mBean;
    private String url;
    private LiveNormalPresenter mPresenter;
    private String newsId;
    /**
     * Compared case-insensitively with "audio" in onResume and onPause; a null or any other value
     * keeps the video pause and resume calls.
     */
    private String liveType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_live_normal);
        // Views must be bound before initView and setListener touch them, and the presenter must
        // exist before the first getData call.
        ButterKnife.bind(this);
        mPresenter = new LiveNormalPresenter(this);
        newsId = getIntent().getStringExtra("newsId");
        liveType = getIntent().getStringExtra("liveType");
        initView();
        setListener();
        mPresenter.getData(newsId);
    }

    private void initView() {
        // 4 = 加载中
        loadMask.setStatus(LoadingLayout.Loading);
    }

    private void setListener() {
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing first requests storage write permission. The share board is built only
                // when permission is granted and the bean has loaded; otherwise a wait message is
                // shown.
                MPermissionUtils.requestPermissions(LiveNormalActivity.this, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (mBean != null) {
                                    new MShareBoard(LiveNormalActivity.this, newsId, mBean.getTitle(), mBean.getLogo(), mBean.getSummary(), "1897603", 1).show();
                                } else {
                                    Toasty.normal(LiveNormalActivity.this, "请等待信息加载...", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(LiveNormalActivity.this);
                            }
                        });
            }
        });
        //重试点击事件
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text becomes a loading message while the retry request runs; setData
                // and both error methods restore it.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData(newsId);
            }
        });
    }

    @Override
    public void setData(LiveNormalBean entity) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        mBean = entity;
        // Title and summary are hidden when empty, so no blank rows remain.
        if (StringUtils.isEmpty(mBean.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(mBean.getTitle());
        }
        if (StringUtils.isEmpty(mBean.getSummary())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(mBean.getSummary());
        }
        // Only the first static file path is played, and with no paths the player is set up with
        // an empty URL. For example, paths A and B give url = A.
        if (mBean.getStaticfilepaths() != null && mBean.getStaticfilepaths().size() > 0) {
            url = mBean.getStaticfilepaths().get(0).getPlayerpath();
        } else {
            url = "";
        }

        // A new ImageView serves as the thumbnail. Glide loads the logo into it and shows the
        // fallback icon while loading and on error.
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(mBean.getLogo()).apply(new RequestOptions().centerCrop().error(R.drawable.icon_live_no_img).placeholder(R.drawable.icon_live_no_img)).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
        // Live mode, auto-rotate off and locked landscape are all set before setUp receives the
        // URL.
        videoPlayer.setUp(url, true, "");
        //全屏按钮
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(LiveNormalActivity.this, true, true);
            }
        });

        videoPlayer.setStateListener(new QYVideoPlayer.StateListener() {
            @Override
            public void onScreenStateChanged(boolean bool) {
                // The listener's flag picks the system UI: true shows the status bar and false
                // hides it. Both branches are skipped at or below KitKat, matching the translucent
                // flag set in onCreate.
                if (bool) {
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

        //返回事件
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Simulating a tap on the start button begins playback as soon as the data is shown.
        videoPlayer.getStartButton().performClick();

    }

    @Override
    public void setNetError(String msg) {
        // Each error path sets its own overlay status and message text, and resets the retry label
        // that onReload changed.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void setError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Audio lives skip the player's resume, but analytics page tracking runs either way.
        if (!"audio".equalsIgnoreCase(liveType)) {
            videoPlayer.onVideoResume();
        }
        StatService.onResume(this);
        StatService.onPageStart(this, "电台直播");
        MobclickAgent.onPageStart("电台直播");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        if (!"audio".equalsIgnoreCase(liveType)) {
            videoPlayer.onVideoPause();
        }
        StatService.onPause(this);
        StatService.onPageEnd(this, "电台直播");
        MobclickAgent.onPageEnd("电台直播");
        MobclickAgent.onPause(this);
        // super.onPause runs last, after the player and analytics have been paused.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after the superclass teardown to free its playback resources.
        videoPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // When the player is in window fullscreen, back only leaves fullscreen and the activity
        // stays open.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
