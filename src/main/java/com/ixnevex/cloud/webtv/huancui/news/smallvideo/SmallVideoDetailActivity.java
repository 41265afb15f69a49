/*
 * Plays one short video passed in through intent extras, with a close button, a share button and
 * the video title below the player. On creation it reads the id, url, title and logo, and sends a
 * click-count GET request. It then finishes when the url is empty, or prepares the player and
 * starts it automatically only on Wi-Fi. Sharing first asks ShareUtils for a share link by id; on
 * Android M and later it waits for the storage permission, and the permission result starts the
 * share again. Pausing releases all players, and the player gets the first chance to handle back.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.base.BaseActivity;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.ixnevex.cloud.webtv.huancui.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.huancui.utils.StringUtils;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import okhttp3.Call;

/**
 * 小视频详情
 */

public class SmallVideoDetailActivity extends BaseActivity {
    @BindView(R.id.video_player)
    JCVideoPlayerStandard videoPlayer;
    @BindView(R.id.title_bar)
    TitlebarView titleBar;
    @BindView(R.id.text_message)
    TextView textMessage;
    /**
     * Filled from the extras in init; titleName and logo are used again when sharing.
     */
    private String url,
            titleName,
            logo;
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is read from the cons preferences, with PhotoBackTheme as the default, and is
        // applied before setContentView so that the layout inflates with it.
        int theme = getSharedPreferences("cons", MODE_PRIVATE).getInt("theme", R.style.PhotoBackTheme);
        setTheme(theme);
        setContentView(R.layout.activity_smallvieo_detail);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        // Assumes the activity was started with extras; without them getExtras() returns null and
        // this line throws.
        id = getIntent().getExtras().getString("smallid");
        url = getIntent().getExtras().getString("smallvideo");
        titleName = getIntent().getExtras().getString("smalltitle");
        logo = getIntent().getExtras().getString("smalllogo");

        // Hides the back button and uses the more button as a close button with its own icon.
        titleBar.setMoreImgResource(R.drawable.login_close).showMore(true).setTitle("").setBackground(R.color.bb_darkBackgroundColor).getBackBtn().setVisibility(View.GONE);
        titleBar.showMoreWindow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.showDropDown(true).setDropImgResource(R.drawable.titlebar_share).getTitlebarDropDown().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int permissionCheck = ActivityCompat.checkSelfPermission(SmallVideoDetailActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                            // A value of 0 means granted; otherwise PermissionUtils asks for the
                            // permission, and sharing continues from onRequestPermissionsResult.
                            if (permissionCheck != 0) {
                                PermissionUtils.checkSDCardPermission(SmallVideoDetailActivity.this);
                            } else {
                                showSharePop(id);
                            }
                        } else {
                            showSharePop(id);
                        }
                    }
                }
        );
        // The click is counted before the url is checked, so a launch with an empty url that
        // finishes at once is still counted.
        counts(id);
        if (StringUtils.isEmpty(titleName)){
            textMessage.setVisibility(View.GONE);
        }else {
            textMessage.setVisibility(View.VISIBLE);
            textMessage.setText(titleName);
        }
        
        if (StringUtils.isEmpty(url)) {
            showToast("视频资源不存在！");
            // finish() does not leave init; the else branch is what keeps the player from being
            // set up.
            finish();
        } else {
            videoPlayer.setUp(url
                    , JCVideoPlayerStandard.SCREEN_LAYOUT_LIST
                    , "");
            // Without Wi-Fi the player is prepared but not started, and the user is warned about
            // mobile data use instead.
            if (NetUtil.isWifiConnected(this)) {
                videoPlayer.startButton.performClick();
            } else {
                showToast("当前处于非WIFI状态下，播放视频将消耗您的流量！");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns early when the player handles back itself, so the activity is not closed in that
        // case.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback so that the video does not keep playing after the screen
        // leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
        //友盟统计
        MobclickAgent.onPageEnd("小视频详情");
        MobclickAgent.onPause(this);
    }

    /**
     * Records a click for the video id; the callback's int id parameter hides this id, and the
     * response is only logged.
     */
    private void counts(String id) {
        OkHttpUtils.
                get().
                url("http://recnews.webtv.example/NewsControl/recommendNews/onClick").
                addParams("siteId", "142").
                addParams("newsId", id).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@小视频统计出错", e.getMessage() == null ? "null" : e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //点击成功
                        Log.i("@@小视频统计成功", response);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("小视频详情");
        MobclickAgent.onResume(this);

    }

    /**
     * Asks for a share link for the id with type 4, then checks inside the callback in order: a
     * null id, then an empty link, and otherwise opens the share panel.
     */
    private void showSharePop(String id) {
        ShareUtils.getInstance().getShareUrl(id, 4, (isSuccess, mUrl) -> {

        // The id is checked only after the link request has already been sent with it.
        if (id == null) {
            Toast.makeText(SmallVideoDetailActivity.this, "当前分享异常！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mUrl)) {
            Toast.makeText(SmallVideoDetailActivity.this, "当前分享链接异常！", Toast.LENGTH_SHORT).show();
        } else {
            ShareUtils.getInstance().doShare(SmallVideoDetailActivity.this, mUrl, titleName, logo, "",
                    new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Toast.makeText(SmallVideoDetailActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            Toast.makeText(SmallVideoDetailActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
                            Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Log.i("@@@小视频新闻分享", "取消了！");
                        }
                    });
        }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Case 1 falls through into default, so every request code is handled the same way. A
        // first result of 0 means granted; an empty result array, as happens when the request is
        // cancelled, counts as denied.
        switch (requestCode) {
            // Sharing resumes when storage permission was granted; otherwise the storage denial
            // message is shown.
            case 1:
            default:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    showSharePop(id);
                } else {
                    showToast("您没有授权文件读取权限，请在手机设置中授权！");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
